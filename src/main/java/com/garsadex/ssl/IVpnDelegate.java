/*
 * Callback interface for VPN events, together with the shared int and string constants for relogin
 * markers, connection statuses, result messages, login option keys and authentication types.
 * Implementors receive vpnCallback with a status and a message, vpnRndCodeCallback with raw
 * random-code bytes, and reloginCallback.
 */
package com.garsadex.ssl;

public interface IVpnDelegate {
	/**
	 * Start and end markers for a relogin cycle.
	 */
	public final static int VPN_START_RELOGIN = 0;
	public final static int VPN_END_RELOGIN = 1;

	public final static int VPN_RELOGIN_FAILED = 0;
	/**
	 * Success here is the negative value -1, while failure is 0.
	 */
	public final static int VPN_RELOGIN_SUCCESS = -1;
	public final static int VPN_OTHER_RELOGIN_FAIL = 0;

	// vpn状态
	public final static int VPN_STATUS_UNSTART = 0; // 未初始化状态
	/**
	 * The statuses run from 0 to 13 in sequence, and -1 is kept for the case where status cannot
	 * be queried before initialisation.
	 */
	public final static int VPN_STATUS_INITING = 1; // 初始化中
	public final static int VPN_STATUS_INIT_OK = 2; // 初始化完成待登录
	public final static int VPN_STATUS_LOGINING = 3; // 认证中
	public final static int VPN_STATUS_RELOGIN = 4; // 重登陆
	public final static int VPN_STATUS_AUTH_OK = 5; // 认证完成，已连上隧道
	public final static int VPN_STATUS_EXITING = 6; // 退出中
	public final static int VPN_STATUS_ERR_THREAD = 7;// 出错，线程已退出
	public final static int VPN_STATUS_LOGOUT = 8;// 注销
	public final static int VPN_STATUS_TIME_OUT = 9;// 超时
	public final static int VPN_STATUS_QUERY_ERR = 10;				//查询错误
	public final static int VPN_STATUS_CANCELING = 11;// 取消登陆中
	public final static int VPN_STATUS_ONLINE = 12;// 链接
	public final static int VPN_STATUS_OFFLINE = 13;// 断线
	public final static int VPN_STATUS_QUERY_NOT_INIT = -1;			//vpn未初始化，不能查询状态

	// 返回msg
	public static final int RESULT_VPN_NONE = 0;
	/**
	 * Every negative code is a failure outcome, and 0 means no result. The positive codes cover
	 * success and also logout, cancel and other exits.
	 */
	public static final int RESULT_VPN_INIT_SUCCESS = 1;
	public static final int RESULT_VPN_INIT_FAIL = -2;
	public static final int RESULT_VPN_L3VPN_FAIL = -3;
	public static final int RESULT_VPN_L3VPN_FATAL = -4;
	public static final int RESULT_VPN_L3VPN_RELOGIN = -5;
	public static final int RESULT_VPN_L3VPN_SHOULD_REBOOT = -6;
	public static final int RESULT_VPN_L3VPN_SUCCESS = 5;
	public static final int RESULT_VPN_AUTH_SUCCESS = 2;
	public static final int RESULT_VPN_AUTH_FAIL = -1;
	public static final int RESULT_VPN_AUTH_LOGOUT = 3;
	public static final int RESULT_VPN_AUTH_CANCEL = 4;
	public static final int RESULT_VPN_AUTHOR_CHECK_FAILED = -7;
	public static final int RESULT_VPN_OTHER = 6;// 其他原因导致的退出

	/**
	 * This value sits well above the 0 to 6 range of the result codes.
	 */
	public static final int VPN_TUNNEL_OK = 100;

	/**
	 * 选项名称说明
	 */
	public final static String AUTH_CONNECT_TIME_OUT = "Auth.Connect.timeout";

	/**
	 * Option keys are dotted strings whose first part names the authentication method they belong
	 * to.
	 */
	public final static String PASSWORD_AUTH_USERNAME = "NamePasswordAuth.name";

	public final static String PASSWORD_AUTH_PASSWORD = "NamePasswordAuth.password";

	public final static String PASSWORD_AUTH_PASSWORD_NEW = "NamePasswordAuth.password.new";

	public final static String SET_RND_CODE_STR = "NamePasswordAuth.svpn_rand_code";
	
	public final static String CERT_P12_FILE_NAME = "CertAuth.Certs.P12File";

	public final static String CERT_PASSWORD = "CertAuth.Certs.PassWord";

	public final static String HARDID_AUTH_HARDID = "HardIdAuth.harid";

	public final static String SMS_AUTH_CODE = "Message.Auth.Code";

	public final static String TWF_AUTH_TWFID = "ZkyTwfidAuth.twfid";

	public final static String CHALLENGE_AUTH_MSG = "Challenge.Auth.Msg";

	public final static String CHALLENGE_AUTH_REPLY = "Challenge.Auth.Reply";

	public final static String AUTO_LOGIN_OFF_KEY = "GarsadexSdk.AutoLogin.Off.Key";

	public final static String TOKEN_AUTH_CODE = "Token.Auth.Code";
	public final static String AUTH_DEVICE_LANGUAGE = "Auth.Device.language";
	/**
	 * 认证方式
	 */
	public final static int AUTH_TYPE_INIT = -1 * 1000;

	public final static int AUTH_TYPE_FAIL = -1;

	public final static int AUTH_TYPE_CERTIFICATE = 0;

	public final static int AUTH_TYPE_PASSWORD = 1;

	public final static int AUTH_TYPE_SMS = 2;

	public final static int AUTH_TYPE_SMS1 = 3;

	public final static int AUTH_TYPE_HARDID = 4;

	public final static int AUTH_TYPE_HARDID_AUTH = 8;

	public final static int AUTH_TYPE_HARDID_COLLECT = 9;

	public final static int AUTH_TYPE_RADIUS = 6;

	public final static int AUTH_TYPE_TOKEN = 7;

	/**
	 * 0x11 is 17 in decimal, and 0x10 below is 16, the same value as AUTH_TYPE_TWFID.
	 */
	public final static int AUTH_TYPE_NONE = 0x11;

	public final static int AUTH_TYPE_SESSION = 0x10;

	public final static int AUTH_AUTHORIZATION = 10;

	public final static int AUTH_TYPE_TWFID = 16;

	public final static int REQUEST_L3VPNSERVICE = 1;

	/**
	 * Both arguments are plain ints, and nothing in the type ties them to the constants above.
	 */
	public void vpnCallback(int status, int msg);

	public void vpnRndCodeCallback(byte[] rndCode);

	public void reloginCallback(int status, int msg);

}
