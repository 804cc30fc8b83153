/*
 * SMS code login. doRequestAuth posts the code the user typed. regetSmsCode asks the server to
 * send a new code, refreshes the stored phone number and countdown, and returns the server's
 * numeric reply. setPhoneNumAndCountdown fetches the SMS login page and scrapes two JavaScript var
 * lines from it. The values go into the superclass's shared static property map, where the static
 * getters read them.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SmsAuth extends Authentication {

	private static final String TAG = SmsAuth.class.getSimpleName();

	private final static String AUTH_URL = "/por/login_sms1.csp";
	private final static String REGET_URL = "/por/post_sms.csp";
	private final static String SMS_URL = "/por/login_sms.csp";


	/**
	 * 有效的请求重新生成短信验证码
	 */
	public final static int REGET_RET_OK = 0x00;
	/**
	 * 信息错误
	 */
	public final static int REGET_RET_FAILED = 0x01;
	/**
	 * 严重错误
	 */
	public final static int REGET_RET_CRITICAL = 0x02;
	/**
	 * 无效的请求
	 */
	public final static int REGET_RET_INVALID = -0x02;
	/**
	 * 网络异常
	 */
	public final static int REGET_RET_NETWORK = -0x01;

	public SmsAuth() {
		super(2);
	}

	@Override
	protected String doRequestAuth(String basicUrl, Bundle bundle) {
		String url = basicUrl + AUTH_URL + getUrlSuffix();
		String smsCode = bundle.getString("smsCode");

		Map<String, String> params = new HashMap<String, String>();
		// The SMS code is the only form field sent.
		params.put("svpn_inputsms", smsCode);

		String authCipher = SystemConfiguration.getInstance().getAuthCipher();

		HttpConnect connect = new HttpConnect();
		String data = null;
		try {
			data = connect.requestStringWithURL(url, params,
					"POST", authCipher);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
		}
		return data;
	}

	/**
	 * 根据服务器域名和端口，请求获取验证码
	 *
	 * @return 一个表示返回值的{@code int}型数字，返回值的定义有：
	 * 			<li>{@link #REGET_RET_OK}</li>
	 *			<li>{@link #REGET_RET_FAILED}</li>
	 *			<li>{@link #REGET_RET_CRITICAL}</li>
	 *			<li>{@link #REGET_RET_INVALID}</li>
	 *          <li>{@link #REGET_RET_NETWORK}</li>
	 */
	public int regetSmsCode() {
		String url = getBaseUrl() + REGET_URL + getUrlSuffix();
		HttpConnect connect = new HttpConnect();
		String data = null;
		try {
			data = connect.requestStringWithURL(url, null);
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
			// An exception skips the page scrape entirely and maps to REGET_RET_NETWORK.
			return REGET_RET_NETWORK;
		}
		/* Set phone number and countdown. */
		setPhoneNumAndCountdown(this);

		int ret = REGET_RET_INVALID;
		if (data != null) {
			try {
				// The trimmed reply is returned as is, e.g. " 1\n" gives REGET_RET_FAILED; values
				// outside the constants pass through, and a null or non-numeric reply stays
				// REGET_RET_INVALID.
				ret = Integer.parseInt(data.trim());
			} catch (NumberFormatException e) {
			}
		}

		return ret;
	}

	/**
	 * 发送请求并填充<code>phoneNum</code>、<code>countdown</code>字段值
	 *
	 * @param auth 传入一个Auth对象，设定手机号码和单次验证有效时间
	 * @return {@code 0}表示未发生异常操作正确完成
	 * <li>{@code -1}表示网络异常或未成功连接服务器、因其他误操作等原因导致未能正确获取数据</li>
	 */
	public static int setPhoneNumAndCountdown(Authentication auth){
		int result = -1;
		// Unlike the other requests, no URL suffix is appended here.
		String url = auth.getBaseUrl() + SMS_URL;
		HttpConnect connect = new HttpConnect();
		String data = null;
		try {
			data = connect.requestStringWithURL(url, null);
			if (null == data) {
				// A null or empty page returns -1 without touching any stored value.
				return result;
			}
			if ("".equals(data)) {
				return result;
			}
		} catch (Exception e) {
			Log.b(TAG, "Network exception.", e);
			e.printStackTrace();
			return result;
		}
		result = 0;
		// Encoding with getBytes and decoding with InputStreamReader both use the platform default
		// charset, so the text round-trips.
		BufferedReader bw = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data.getBytes())));
		String line = null;
		try {
			while ((line = bw.readLine()) != null) {
				// The value is the text between the first two double quotes: var g_DisableTime =
				// "60"; splits into three parts and part 1 is 60. A line that also mentions "phone
				// " is only taken as the countdown.
				if (line.contains("g_DisableTime") && line.contains("var")) {
					String[] strArr = line.split("\"");
					if (strArr.length >= 2) {
						saveCountNum(strArr[1]);
					} else {
						// A matching line with no quote stops the scan with -1, but values saved
						// from earlier lines are kept.
						result = -1;
						break;
					}
				} else if (line.contains("phone ") && line.contains("var")) {
					String[] strArr = line.split("\"");
					if (strArr.length >= 2) {
						savePhoneNum(strArr[1]);
					} else {
						result = -1;
						break;
					}
				}
			}
		} catch (IOException e) {
			result = -1;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The setters and getters share these literal keys, so both must change together.
	 */
	protected static void  savePhoneNum(String phoneNumb) {
		sAuthPorperty.put("AUTH.SMSAUTH.PHONENUM", phoneNumb);
	}

	protected static void saveCountNum(String countnumb) {
		sAuthPorperty.put("AUTH.SMSAUTH.COUNTHUM", countnumb);
	}
	public static String getPhoneNum(){
		return sAuthPorperty.get("AUTH.SMSAUTH.PHONENUM");
	}
	public static String getCountNum(){
		return sAuthPorperty.get("AUTH.SMSAUTH.COUNTHUM");
	}
}
