/*
 * Shared constants for the service: broadcast codes, authentication types and results, HTTP and
 * SDK codes, timing values, regular expressions for links in login pages, form and cookie names,
 * log tags, Ethernet states, and version data. Common.versionToInt maps each VPN_VERSION_* string
 * to its VPN_VERINT_* code, and Common.updateVersion returns the VERSION_* results. None of the
 * values carries behavior.
 */
package com.garsadex.ssl.service.utils;

public interface IGeneral {

	/**
	 * LOGINOUT and TIMEQRY_MSG share the value 1, so one switch cannot hold both as separate case
	 * labels.
	 */
	public static final int BROADCAST_ACTION_LOGINOUT = 1;
	public static final int BROADCAST_ACTION_TIMEQRY_MSG = 1;
	public static final int BROADCAST_ACTION_UPDATE = 2;
	public static final int BROADCAST_ACTION_ONLINE = 3;
	public static final int BROADCAST_ACTION_OFFLINE = 4;

	/**
	 * The values are not in declaration order: 0 to 7, then 16 for TWFID. Always match on the
	 * constant.
	 */
	public static final int AUTH_TYPE_SMS = 2;
	public static final int AUTH_TYPE_REGETSMS = 3; // 重新获取短信
	public static final int AUTH_TYPE_PWD = 1;
	public static final int AUTH_TYPE_CERT = 0;
	public static final int AUTH_TYPE_USBKEY = 5;
	public static final int AUTH_TYPE_HID = 4;
	public static final int AUTH_TYPE_TWFID = 16;
	public static final int AUTH_TYPE_RADIUS = 6;
	public static final int AUTH_TYPE_TOKEN = 7;

	public static final int AUTH_RESULT_SUCCESS_NEXT = 2;
	public static final int AUTH_RESULT_SUCCESS = 1;
	public static final int AUTH_RESULT_FAIL = 0;
	public static final int AUTH_RESULT_SESSION_TIMEOUT = 3;

	public static final int ANDROID_5_0_VERSION_INT = 20;

	/**
	 * ARGB black with alpha 0x3F out of 0xFF, roughly a quarter opaque.
	 */
	public static final int HIGH_LIGHT_ITEM_COLOR = 0x3F000000;

	/**
	 * Written in the language_COUNTRY form that Locale.toString produces.
	 */
	public static final String EN_LANGUAGE = "en_US";
	public static final String CN_LANGUAGE = "zh_CN";

	// login消息返回码
	public static final int HTTP_OK = 200;
	public static final int HTTP_MOVED_PERM = 301;
	public static final int HTTP_MOVED_TEMP = 302;

	// STSDK返回码
	public static final int HTTP_KEEPALIVE_ERR_SDK = 9;
	public static final int HTTP_CERT_ERR_SDK = 10;
	public static final int HTTP_CONN_ERR_SDK = 7;

	// 手机型号
	public static final String PHONE_DEV = "android-phone";
	public static final String TABLET_DEV = "android-tablet";
	public static final int TABLET_MIN_VERSION = 11;

	// 超时和重连
	public static final int TIMEQRY_SLEEP = 30 * 1000;
	public static final int TIMEQRY_MINI_SLEEP = 1000;
	public static final int TIMEQRY_ERROR_SLEEP = 5 * 1000;
	public static final int TIMEQRY_INTERRUPT_TIME = 2;
	public static final int RE_CONN_TIMEQRY_TIME = 5 * 1000;

	public static final int TIMEQRY_STATIE_ONLINE = 1; // online
	public static final int TIMEQRY_STATIE_OFFLINE = 2; // offline
	public static final String BROADCAST_ACTION_TIMEQRY = "com.garsadex.vpn";
	/**
	 * TIMEQRY_NOTIFY_TWFID and TIMEQRY_PARAM_TWFID hold the same text, "twfId".
	 */
	public static final String TIMEQRY_NOTIFY_TWFID = "twfId";
	public static final String TIMEQRY_NOTIFY_TYPE = "msgType";
	public static final String TIMEQRY_PARAM_TWFID = "twfId";
	public static final String TIMEQRY_PARAM_IPADDR = "ipAddr";
	public static final String TIMEQRY_PARAM_PORT = "serPort";

	// 页面解析正则
	public static final String MULTILINE_IMG_TAG = "<img src=\"([^\"]+)\"";
	public static final String MULTILINE_INDEX_TAG1 = "function win_location";
	public static final String MULTILINE_INDEX_TAG2 = "win_location\\(\"([^\"]+)\"";
	public static final String MULTILINE_INDEX_TAG3 = "requestOnHttp\\(\"([^\"]+)\"";

	/**
	 * The first group, or the first two groups, capture only whitespace. The link sits in group 2
	 * for TAG1 and TAG2 and in group 3 for the var patterns. In TAG1 the unescaped '.' matches any
	 * char.
	 */
	public static final String WEBAGENT_SINGLE_TAG1 = "<script>setTimeout\\(\"window.location=(\\s*)'([^']+)'";
	public static final String WEBAGENT_SINGLE_TAG2 = "<meta http-equiv=\"refresh\" content=\"\\d+;url=(\\s*)([^\"]+)\">";
	public static final String WEBAGENT_SINGLE_TAG3 = "var links(\\s*)=(\\s*)\"([^\"]+)\"";
	public static final String WEBAGENT_IMG_TAG3 = "var imglinks(\\s*)=(\\s*)\"([^\"]+)\"";
	public static final String WEBAGENT_IMGACTIVE_TAG3 = "var test_url(\\s*)=(\\s*)\"([^\"]+)\"";

	// 登录post关键字
	public static final String POST_RADIUS_STRING = "svpn_inputradius";
	public static final String POST_SMSCODE_STRING = "svpn_inputsms";
	public static final String POST_CODE_STRING = "svpn_rand_code";
	public static final String POST_PWD_STRING = "svpn_password";
	public static final String POST_USERNAME_STRING = "svpn_name";
	public static final String POST_TOKEN_STRING = "svpn_inputtoken";
	public static final String POST_HIDCODE_STRING = "hid";
	
	// login cookie关键字
	public static final String COOKIE_TWFID_STRING = "TWFID";
	
	// 协议head
	public static final String PROTO_HTTP_HEAD = "http://";
	public static final String PROTO_HTTPS_HEAD = "https://";

	/**
	 * The greedy ((.)+) puts everything before the last "/por" in group 1. Group 2 holds only the
	 * final char of that text.
	 */
	public static final String GET_HTTPS_ADDR = "((.)+)/por";

	public static final String HTTP_HEAD_USER_AGENT = "User-Agent";
	public static final String HTTP_HEAD_COOKIE = "Cookie";
	public static final String HTTP_HEAD_RES_COOKIE = "set-cookie";
	public static final String HTTP_HEAD_CONTENT = "Content-Type";
	public static final String HTTP_HEAD_CHARSET = "ACCEPT-CHARSET";

	/* HTTP类型 */
	public static final String HTTP_TYPE_GET = "GET";
	public static final String HTTP_TYPE_POST = "POST";

	// LOG标签
	public static final String LOG_TAG_SETTING = "setting";
	public static final String LOG_TAG_STATE = "serviceStatus";
	public static final String LOG_TAG_RESOURCE = "resource";
	public static final String LOG_TAG_NETWORK = "network";
	public static final String LOG_TAG_TIMEQRY = "TimeQry";
	public static final String LOG_TAG_AUTH = "auth";
	public static final String LOG_TAG_STRANG = "EasyConn";
	public static final String LOG_TAG_PPTP = "PPTP";

	public static final String INSTALL_TIME_KEY = "install_key";

	public static final String SERVICE_ADDR = "www.vendor.example";

	/**
	 * The standard HTTPS port.
	 */
	public static final int DEFAULT_SSL_PORT = 443;
	
	public static final String ETHERNET_STATE_CHANGED_ACTION = "android.net.ethernet.ETHERNET_STATE_CHANGED";
	/**
	 * The ETHER_STATE_* values below are 0, 1 and 2.
	 */
	public static final String EXTRA_ETHERNET_STATE = "ethernet_state";
	/** Ethernet state: disconnected. */
	public static final int ETHER_STATE_DISCONNECTED = 0;
	/** Ethernet state: connecting. */
	public static final int ETHER_STATE_CONNECTING = 1;
	/** Ethernet state: connected. */
	public static final int ETHER_STATE_CONNECTED = 2;

	/**
	 * In both this group and the LOSSY group, NONE is 0.
	 */
	public static final int MERGE_TYPE_NONE = 0;
	public static final int MERGE_TYPE_FORCED = 1;
	public static final int MERGE_TYPE_ADAPTIVE = 2;

	public static final int LOSSY_TYPE_NONE = 0;
	public static final int LOSSY_TYPE_JPEG = 1;

	/**
	 * All three codes are negative: -1, -2 and -3.
	 */
	public static final int LINE_ERROR_CODE_URL_EMPTY = -1;
	public static final int LINE_ERROR_CODE_NOT_CONN = -2;
	public static final int LINE_ERROR_CODE_NOT_ADDR = -3;

	/**
	 * 10 * 1000 = 10000 and 1 * 1000 = 1000.
	 */
	public static final int LINE_CONN_SERVICE_TIMEOUT = 10 * 1000;
	public static final int CHOOSE_LINE_SLEEP = 1 * 1000;

	/* SDK READ LENGTH */
	public static final int HTTP_READ_LENGTH = 4 * 1024;
	public static final String USER_AGENT_VALUE_DEFAULT = "Mozilla/5.0 (Linux; U; Google; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

	public static final int VPN_VERINT_60_VDI_20 	= 8;
	public static final int VPN_VERINT_62_VDI_20 	= 9;
	public static final int VPN_VERINT_60_VDI_10 	= 7;
	public static final int VPN_VERINT_60 	= 6;
	public static final int VPN_VERINT_58 	= 5;
	public static final int VPN_VERINT_56 	= 4;
	public static final int VPN_VERINT_55 	= 3;
	public static final int VPN_VERINT_53 	= 2;
	public static final int VPN_VERINT_521 	= 1;
	
	public static final String VPN_VERSION_60_VDI_10 = "6.0.1.0";
	public static final String VPN_VERSION_60_VDI_20 = "6.0.2.0";
	public static final String VPN_VERSION_62_VDI_20 = "6.2.2.0";
	public static final String VPN_VERSION_60 	= "6.0.0.0";
	public static final String VPN_VERSION_58 	= "5.8.0.0";
	public static final String VPN_VERSION_56 	= "5.6.0.0";
	public static final String VPN_VERSION_55 	= "5.5.0.0";
	public static final String VPN_VERSION_53 	= "5.3.0.0";
	public static final String VPN_VERSION_521 	= "5.2.1.0";

	public static final int VERSION_TYPE_SSL = 1;
	public static final int VERSION_TYPE_VSP = 2;
	public static final int VERSION_TYPE_VDI = 3;
	
	/**
	 * Same text as VPN_VERSION_521, the lowest version in the table.
	 */
	public static final String SUPPORT_VERSION_MIN = "5.2.1.0";
	
	/**
	 * updateVersion returns only NONE (1), UPDATE (2) or INVALID (3). VERSION_FAIL (4) is never
	 * returned there.
	 */
	public static final int VERSION_NONE = 1;
	public static final int VERSION_FAIL = 4;
	public static final int VERSION_UPDATE = 2;
	public static final int VERSION_INVALID = 3;
	

	public static final String SUPPORT_L3VPN_MIN = "5.8.0.0";
	public static final int SUPPORT_L3VPN_MIN_SDK = 14;
	public static final int SUPPORT_L3VPN_MIN_INT = 5;
	public static final String BROADCAST_ACTION_OOM = "android_oom";
	
	/**
	 * Both suite names hold the same text, so choosing one over the other has no effect.
	 */
	public static final String BUSINESS_CIPHER_SUITE = "RC4-SHA";
	public static final String NATION_CIPHER_SUITE = "RC4-SHA";
	public static final String ACTIVITY_INTENT_CANCEL = "Activity-Cancel";
	public static final String SERVICE_ACTION_L3VPN = "com.garsadex.ssl.l3vpn.service.EasyappSvpnService";
	
	/**
	 * The pair must stay in step: versionToInt(CURRENT_VERSION) equals CURRENT_VERSION_INT, which
	 * is 9.
	 */
	public static final String CURRENT_VERSION = VPN_VERSION_62_VDI_20;
	public static final int CURRENT_VERSION_INT = VPN_VERINT_62_VDI_20;
}
