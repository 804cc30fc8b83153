package com.garsadex.ssl;

import android.app.Application;
import android.content.Context;

import com.garsadex.ssl.easyapp.GarsadexNbAuth;
import com.garsadex.ssl.easyl3vpn.GarsadexL3vpnAuth;

/**
 * The SDK's entry point. init picks the back end by module: 1, the EasyApp module
 * (GarsadexNbAuth over the native auth_forward library); 2, the L3VPN module (GarsadexL3vpnAuth,
 * the gateway protocol in Java with a VpnService tunnel). Every other call goes to the back end
 * picked; before init the status is VPN_STATUS_QUERY_NOT_INIT and the other calls do nothing.
 */
public class GarsadexAuth implements IGarsadexAuth {

	public static final int MODULE_EASYAPP = 1;

	public static final int MODULE_L3VPN = 2;

	private static final GarsadexAuth instance = new GarsadexAuth();

	private int mModule = 0;

	private IGarsadexAuth mAuth = null;

	private GarsadexAuth() {
	}

	public static GarsadexAuth getInstance() {
		return instance;
	}

	/**
	 * Picks the back end of the module and initialises it; must run on the main thread.
	 *
	 * @throws SFException for an unknown module, or when the back end refuses the arguments
	 */
	public void init(Application application, Context context, IVpnDelegate delegate, int module)
			throws SFException {
		IGarsadexAuth auth;
		if (module == MODULE_EASYAPP) {
			auth = GarsadexNbAuth.getInstance_2();
		} else if (module == MODULE_L3VPN) {
			auth = GarsadexL3vpnAuth.getInstance();
		} else {
			throw new SFException("param error, module " + module + " is not supported.");
		}
		// Set before the back end's init, which already asks this class for getContext().
		mModule = module;
		mAuth = auth;
		auth.init(application, context, delegate);
	}

	/**
	 * Initialises the EasyApp module.
	 */
	@Override
	public void init(Application application, Context c, IVpnDelegate delegateObj) throws SFException {
		init(application, c, delegateObj, MODULE_EASYAPP);
	}

	/**
	 * The module init picked, 0 before init.
	 */
	public int getModuleUsed() {
		return mModule;
	}

	@Override
	public Context getContext() {
		return mAuth == null ? null : mAuth.getContext();
	}

	@Override
	public IVpnDelegate getDelegate() {
		return mAuth == null ? null : mAuth.getDelegate();
	}

	@Override
	public String getLocalRclist(boolean status) {
		return mAuth == null ? null : mAuth.getLocalRclist(status);
	}

	@Override
	public String getPastAuthEmm() {
		return mAuth == null ? null : mAuth.getPastAuthEmm();
	}

	@Override
	public String getSmsCountDown() {
		return mAuth == null ? null : mAuth.getSmsCountDown();
	}

	@Override
	public String getSmsPhoneNum() {
		return mAuth == null ? null : mAuth.getSmsPhoneNum();
	}

	@Override
	public String getTwfid() {
		return mAuth == null ? null : mAuth.getTwfid();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode) {
		if (mAuth != null) {
			mAuth.onActivityResult(requestCode, resultCode);
		}
	}

	@Override
	public boolean setDelegate(IVpnDelegate delegate) {
		return mAuth != null && mAuth.setDelegate(delegate);
	}

	@Override
	public boolean setLoginParam(String key, String value) {
		return mAuth != null && mAuth.setLoginParam(key, value);
	}

	@Override
	public boolean vpnCancelLogin() {
		return mAuth != null && mAuth.vpnCancelLogin();
	}

	@Override
	public int vpnGetRndCode() {
		return mAuth == null ? -1 : mAuth.vpnGetRndCode();
	}

	@Override
	public String vpnGetSdkVersion() {
		return mAuth == null ? null : mAuth.vpnGetSdkVersion();
	}

	@Override
	public String vpnGeterr() {
		return mAuth == null ? null : mAuth.vpnGeterr();
	}

	/**
	 * Resolves the gateway with the address as a long (VpnCommon.ipToLong) and its port.
	 */
	@Override
	public boolean vpnInit(long ip, int port) {
		return mAuth != null && mAuth.vpnInit(ip, port);
	}

	@Override
	public boolean vpnL3vpnStart() {
		return mAuth != null && mAuth.vpnL3vpnStart();
	}

	@Override
	public boolean vpnLogin(int auth_method) {
		return mAuth != null && mAuth.vpnLogin(auth_method);
	}

	@Override
	public boolean vpnLogout() {
		return mAuth != null && mAuth.vpnLogout();
	}

	@Override
	public boolean vpnLogoutInTime() {
		return mAuth != null && mAuth.vpnLogoutInTime();
	}

	@Override
	public int vpnQueryStatus() {
		return mAuth == null ? IVpnDelegate.VPN_STATUS_QUERY_NOT_INIT : mAuth.vpnQueryStatus();
	}

	/**
	 * Releases the back end; afterwards the SDK counts as not initialised.
	 */
	@Override
	public boolean vpnQuit() {
		boolean result = mAuth != null && mAuth.vpnQuit();
		mAuth = null;
		mModule = 0;
		return result;
	}

	@Override
	public void vpnSeterr(String errMsg) {
		if (mAuth != null) {
			mAuth.vpnSeterr(errMsg);
		}
	}
}
