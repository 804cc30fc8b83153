/*
 * Builds three device identifiers, caches them, and hands them to native code. initDeviceId must
 * run first, because the getters and stroeDeviceId return or pass null until it does. The first
 * identifier is an MD5 hex of the telephony device ID; it falls back to ANDROID_ID, then the Wi-Fi
 * MAC, then "unknown". The second is an MD5 of ANDROID_ID after it passes through
 * AuthNativesManager, and the third is a device name taken from the Bluetooth adapter or
 * Build.MODEL.
 */
package com.garsadex.ssl.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garsadex.ssl.service.auth.AuthNativesManager;
import com.garsadex.ssl.service.utils.logger.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class DeviceIDManger {

	/**
	 * Implemented in a native library; stroeDeviceId passes it the three cached values in this
	 * order.
	 */
	private native int storeDeviceId(String macMd5, String mobileId, String deviceName);

	public static final DeviceIDManger getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static final String TAG = "DeviceIDManger";

	private String mMacMd5 = null;

	private String mMobileId = null;
	
	private String mDeviceName = null;

	public String getMacMd5() {
		return mMacMd5;
	}

	public String getMobileId() {
		return mMobileId;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public void initDeviceId(Context context) {
		mMacMd5 = initIMEIMd5(context);
		mMobileId = initMobileId(context);
		mDeviceName = initDeviceName();

		// The MAC hash is tried only when both the device ID and ANDROID_ID were unavailable, or
		// when MD5 failed.
		if (mMacMd5 == null) {
			mMacMd5 = getMacAddressMd5(context);
		}

		if (mMacMd5 == null) {
			mMacMd5 = "unknown";
		}
	}

	public void stroeDeviceId() {
		storeDeviceId(mMacMd5, mMobileId, mDeviceName);
	}

	private String initMobileId(Context context) {
		String mirror = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// ANDROID_ID is first transformed by the native nEncryptoMobileId, and only that result is
		// hashed, giving 32 hex characters or null if MD5 is unavailable.
		return getMD5Value(AuthNativesManager.getInstance().nEncryptoMobileId(
				mirror));
	}

	private String getMD5Value(String mirror) {
		MessageDigest md5;
		String result = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// Uses the platform default charset, like the other two hashing paths.
			md5.update(mirror.getBytes());
			result = "" + byte2hex(md5.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	private String initIMEIMd5(Context context) {
		String data = null;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		data = tm.getDeviceId();
		// ANDROID_ID stands in for a missing device ID, so this value and the mobile ID can both
		// come from the same source.
		if (data == null) {
			data = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (data == null)
				return null;
		}

		String result = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(data.getBytes(Charset.defaultCharset()));
			result = "" + byte2hex(md5.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	private String getMacAddressMd5(Context context) {

		String macAddress = DeviceInfo.getWifiMac(context);
		if (!TextUtils.isEmpty(macAddress)) {

			byte[] mac = macAddress.getBytes();

			MessageDigest md5;
			String result = null;
			try {
				md5 = MessageDigest.getInstance("MD5");
				md5.update(mac);
				result = "" + byte2hex(md5.digest());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}

			return result;
		}

		return null;
	}

	/**
	 * Each byte is masked to the range 0..255 and written as two lowercase hex digits. For
	 * example, byte -6 becomes 0xFA, written "fa", and byte 5 becomes "5", padded to "05", so a
	 * 16-byte MD5 digest yields 32 characters.
	 */
	private String byte2hex(byte[] b) {
		StringBuffer buffer = new StringBuffer(b.length);

		String temps = null;
		for (int i = 0; i < b.length; i++) {
			temps = Integer.toHexString(b[i] & 0xFF);
			if (temps.length() == 1) {
				buffer = buffer.append("0").append(temps);
			} else {
				buffer = buffer.append(temps);
			}
		}

		return String.valueOf(buffer);
	}

	private String initDeviceName() {
		String deviceName = null;
		BluetoothAdapter btAdapter = null;
		try {
			btAdapter = BluetoothAdapter.getDefaultAdapter();
		} catch (Exception e) {
			Log.error(TAG, e.getMessage());
		}

		if (btAdapter != null) {
			deviceName = btAdapter.getName();
		}

		// An empty Bluetooth name is treated like a missing one; "unknown" is the last fallback,
		// so the result is never null or empty.
		if (deviceName == null || deviceName.length() == 0) {
			deviceName = Build.MODEL;
		}
		if (deviceName == null || deviceName.length() == 0) {
			deviceName = "unknown";
		}

		return deviceName;
	}

	public int getRandCode() {
		// The seed is the current millisecond, so two calls within the same millisecond return the
		// same number.
		Random rand = new Random(System.currentTimeMillis());
		int result = rand.nextInt();
		return result;
	}

	/**
	 * Holder idiom: the instance is built on the first getInstance call.
	 */
	private static final class SingletonHolder {
		private static final DeviceIDManger INSTANCE = new DeviceIDManger();
	}

	private DeviceIDManger() {
	}

}
