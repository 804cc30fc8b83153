/*
 * Runs hardware-ID authentication in up to two server round trips. doRequestAuth first picks a
 * stage, either forced by the constructor, fixed to collect after a failure, or asked from the
 * server through doGetHardIdAuthType. It then posts the hashed device ID, Base64 model name and
 * MAC address to the collect or the validate page. Each request carries the stored TWFID session
 * under both cookie names. The chosen stage stays in mHidAuthType for getHardIdAuthType to read
 * after the call.
 */
package com.garsadex.ssl.service.auth;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.common.DeviceInfo;
import com.garsadex.ssl.rdp.utils.crypto.Base64;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 硬件特征码认证。
 * <p/>
 * 先确定认证阶段（可由服务器返回或强制指定），然后向服务器提交硬件特征码进行收集或验证。
 *
 */
public class HardIdAuth extends Authentication {
    /**
     * Values for mForceAuthType; the second constructor also passes the same value to the
     * superclass.
     */
    public static final int HID_TYPE_FORCE_AUTH  = 0x08;
    public static final int HID_TYPE_FORCE_COLLECT   = 0x09;
    public static final int HID_TYPE_FORCE_NONE   = 0x04;


	/**
	 * Stage values held in mHidAuthType; HIDAUTH_ERROR makes doRequestAuth stop before any submit.
	 */
	public static final int HIDAUTH_ERROR		= 0;
	public static final int HIDAUTH_COLLECT		= 1;
	public static final int HIDAUTH_AUTH		= 2;

	public static final int HIDRET_CRITICAL = -1;		/* not passed */
	public static final int HIDRET_OK = 0;				/* login ok */
	public static final int HIDRET_FAILED = 1;			/* submit hard id failed */
	public static final int HIDRET_EXIST_NOTPASSED = 2;	/* exist unapproved hard id */
	public static final int HIDRET_EXIST_PASSED = 3;	/* exist approved hard id */
	public static final int HIDRET_INVALID = 4;			/* user timeout or invalid hard id input */
	public static final int HIDRET_HID_LIMIT = 5;		/* reach maximum hard id limit */
	public static final int HIDRET_UPDATE_FAILED = 6;	/* resetting hard id failed */
	public static final int HIDRET_GROUP_LIMIT = 7;		/* reach maximum group hard id limit */
	public static final int HIDRET_SN_LIMIT = 8;		/* reach maximum auth hard id limit */
	public static final int HIDRET_FORCE_PASS = 9;		/* pass force */

	/**
	 * Nine messages; entries 1 to 8 match the HIDRET codes of the same value, from HIDRET_FAILED
	 * to HIDRET_SN_LIMIT.
	 */
	public static final String HIDRET_ERROR_INFO[] = new String[] {
			"当前终端未经过硬件特征码验证，请等待管理员审批",
			"收集硬件特征码失败",
			"存在未审批的硬件特征码,等待管理员审批",
			"存在已审批的硬件特征码",
			"用户超时或硬件特征码无效输入",
			"硬件特征数达到最大值",
			"更新硬件特征码失败",
			"硬件特征码达到组用户最大限制",
			"硬件特征码达到授权限制",	
	};

	// For HTTP communication
	private static final String AUTH_URL 		= "/por/login_hid.csp";	
	private static final String GETTYPE_URL		= "/por/hardid.csp";
	private static final String COLLECT_URL 	= "/por/submithid.csp";
	private static final String TAG = HardIdAuth.class.getSimpleName();
	/**
	 * An MD5 digest is 16 bytes, and two hex digits per byte give 32 characters.
	 */
	private static final int HIDMD5_LENGTH = 32;
    
	private Context mContext;
	private int mForceAuthType = HID_TYPE_FORCE_NONE;
	private boolean mFailedAndCollect;
	/**
	 * Zero until doRequestAuth sets it; it keeps the last stage chosen.
	 */
	private int mHidAuthType;


	/**
	 * The stage comes from the server, unless failedAndCollect skips that query and goes straight
	 * to collection.
	 */
	public HardIdAuth(final Context context, boolean failedAndCollect) {
		super(4);
		mContext = context;
		mFailedAndCollect = failedAndCollect;
		mForceAuthType = HID_TYPE_FORCE_NONE;
	}
	
	public HardIdAuth(final Context context, int nForceAuthType) {
		super(nForceAuthType);
		mContext = context;
		mFailedAndCollect = false;
		mForceAuthType = nForceAuthType;
	}

	/**
	 * 硬件特征码认证。
	 */
	@Override
	protected String doRequestAuth(String baseUrl, Bundle bundle) {

		String authResult = null;

		// If mForceAuthType holds none of the three HID_TYPE values, mHidAuthType keeps its
		// earlier value, and with the initial 0 no request is sent.
		if(mForceAuthType == HID_TYPE_FORCE_NONE)
		{
			if (!mFailedAndCollect) {
				mHidAuthType = doGetHardIdAuthType();
	            
				// doGetHardIdAuthType returns -1 on a network error. That passes this check but
				// matches neither branch below, so the result is still null.
				if (mHidAuthType == HIDAUTH_ERROR) {
					Log.b(TAG, "Unexpected hid auth stage returned: " + mHidAuthType);
					return null;
				}
			} else {
				// After a failed authentication, collect info directly.
				mHidAuthType = HIDAUTH_COLLECT;
			}	
		}
		else if(mForceAuthType == HID_TYPE_FORCE_AUTH)
		{					
			mHidAuthType = HIDAUTH_AUTH;						
		}
		else if(mForceAuthType == HID_TYPE_FORCE_COLLECT)
		{
			mHidAuthType = HIDAUTH_COLLECT;
		}

		if (mHidAuthType == HIDAUTH_COLLECT) {
			// Collect retrieved hardware info and send to server for manual approval.
			authResult = collectHardId();

		} else if(mHidAuthType == HIDAUTH_AUTH) { 
			
			// Submit hardware info to the server for validation.
			authResult = validHardId();
		}

		return authResult;
	}
	
	/**
	 * 获取认证类型。
	 *
	 * @return 认证类型。
	 */
	 public int getHardIdAuthType() {
        return mHidAuthType;
    }
	
	/**
	 * 获取更新信息标志。
	 *
	 * @return 如果为false，则不需更新信息；否则，需要更新信息。
	 */
	public boolean isFailedAndCollect() {
        return mFailedAndCollect;
    }
	
	/**
	 * 请求服务器的硬件特征码认证类型。
	 *
	 * @return 服务器返回的认证阶段；网络异常时返回-1。
	 */
	private int doGetHardIdAuthType() {
		String url = getBaseUrl() + GETTYPE_URL + getUrlSuffix();
		SettingManager settingManager = SettingManager.getInstance();
	    
		// The stored TWFID is set under both MOBILETWFID and TWFID on the global host; a null or
		// empty value sends no cookie.
		String twfid = (String)settingManager.get("twfid.twfid");
		
		HttpConnect connect = new HttpConnect();
		if (twfid != null && !twfid.equals("")) {
			connect.setCookie((String) settingManager.getGlobalValue("global_host"),
                    "MOBILETWFID", twfid);
			connect.setCookie((String) settingManager.getGlobalValue("global_host"),
                    "TWFID", twfid);
		}

		String cipher = SystemConfiguration.getInstance().getAuthCipher();
		String out = null;

		try {
			out = connect.requestStringWithURL(url, null,	"POST", cipher);
			// The stage is whatever the inherited getResult gives after parseResult reads this
			// response; an exception in either step returns -1.
			parseResult(out);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
			return -1;
		}

		return getResult();
	}

	/**
	 * 收集硬件特征码信息。
	 */
	private String collectHardId() {

		String url = getBaseUrl() + COLLECT_URL + getUrlSuffix();

		Map<String, String> params = new HashMap<String, String>();
		// collectHardId and validHardId send the same four fields and differ only in the target
		// page.
		params.put("hid", getHardwareId());
		params.put("hostname", getModel()); /* save model as system flag */
		params.put("macaddress", getMacAddress());
		params.put("ignore", "0");

		String cipher = SystemConfiguration.getInstance().getAuthCipher();
		String out = null;
		
		String twfid = (String)SettingManager.getInstance().get("twfid.twfid");
        HttpConnect connect = new HttpConnect();
        if(twfid != null && !twfid.equals("")) {
            connect.setCookie((String)SettingManager.getInstance().
                    getGlobalValue("global_host"),
                    "MOBILETWFID", twfid);
            connect.setCookie((String)SettingManager.getInstance().
                    getGlobalValue("global_host"), "TWFID", twfid);
        }
		try {
			out = connect.requestStringWithURL(url, params,	"POST", cipher);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
			return null;
		}

		return out;
	}

	/**
	 * 验证硬件特征码。
	 */
	private String validHardId() {
		String url = getBaseUrl() + AUTH_URL + getUrlSuffix();
		Map<String, String> params = new HashMap<String, String>();
		params.put("hid", getHardwareId());
		params.put("hostname", getModel());/* save model as system flag */
		params.put("macaddress", getMacAddress());
		params.put("ignore", "0");
		String cipher = SystemConfiguration.getInstance().getAuthCipher();
		String out = null;

		SettingManager settingManager = SettingManager.getInstance();
		String twfid = (String)SettingManager.getInstance().get("twfid.twfid");
        HttpConnect connect = new HttpConnect();

		if(twfid != null && !twfid.equals("")) {
			connect.setCookie((String)settingManager.
                    getGlobalValue("global_host"), "MOBILETWFID", twfid);
			connect.setCookie((String)settingManager.
                    getGlobalValue("global_host"), "TWFID", twfid);
        }
        
		try {
			out = connect.requestStringWithURL(url, params,	"POST", cipher);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
			return null;
		}

		return out;
	}
	
	/**
	 * 获取硬件唯一标志。
	 *
	 * @return 设备标识的MD5值，如果没有获取到，返回null。
	 */
	public String getHardwareId() {
		return getHardwareIdByContext(mContext);
	}

	/**
	 * 获取机器型号。
	 *
	 * @return 机器型号
	 */
	private String getModel() {
		return getModelByContext(mContext);
	}

	/**
	 * 获取手机mac地址。
	 *
	 * @return MAC地址。
	 */
	private String getMacAddress() {
		return getMacAddressByContext(mContext);
	}
	
	/**
	 * Tries the telephony device ID first, then ANDROID_ID, then the Wi-Fi MAC. It returns the
	 * first non-null one as an uppercase MD5 hex string of 32 characters, or null when no source
	 * or no context is available.
	 */
	public static String getHardwareIdByContext(Context context) {
		if (context != null) {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String id = telManager.getDeviceId();

			if (id == null) {
				id = Settings.Secure.getString(context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
				if (id == null) {
					WifiManager wifiMgr = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					id = wifiMgr.getConnectionInfo().getMacAddress();
				}
			}

			if (id == null) {
				Log.b(TAG, "Can't get device's hardware Information.");
				return null;
			}

			try {
				MessageDigest messageDigest = MessageDigest
						.getInstance("MD5");
				// getBytes uses the platform default charset, so the hash depends on it for
				// non-ASCII IDs.
				byte[] idBytes = messageDigest.digest(id.getBytes());
				StringBuilder hidMd = new StringBuilder(
						HIDMD5_LENGTH);

				for (byte one : idBytes) {
					// %02X prints a byte as unsigned two-digit hex, so -1 becomes "FF" and 10
					// becomes "0A", keeping each byte exactly two characters.
					hidMd.append(String.format("%02X", one));
				}
				return hidMd.toString();
			} catch (NoSuchAlgorithmException e) {
				Log.a(TAG, "Can't generate device's hardware ID.", e);
				return null;
			}
		} else {
			Log.d(TAG, "getHardwareIdByContext WeakReference get null");
			return null;
		}
	}
	
	public static String getModelByContext(Context context) {
		// The model string is sent Base64-encoded in the "hostname" field; the context argument is
		// not read here.
		return Base64.encodeToString(Build.MODEL.getBytes(
				), 0);
	}
	
	public static String getMacAddressByContext(Context context) {
		return DeviceInfo.getWifiMac(context);
	}
}
