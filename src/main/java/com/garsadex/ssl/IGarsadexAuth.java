/*
 * Contract for a VPN authentication client. init receives the application, a context and the
 * delegate. The other methods set login parameters, log in, start the L3 VPN, query status,
 * cancel, log out and quit, or read values such as the SMS phone number, the twfid, the random
 * code and error text. Only init declares the checked SFException; the other methods report
 * through boolean or int returns.
 */
package com.garsadex.ssl;

import android.app.Application;
import android.content.Context;

/**
 * 接口定义文件
 */
public interface IGarsadexAuth {

	/**
	 * 获取context对象
	 */
	public Context getContext();

	/**
	 * 获取Delegate对象
	 */
	public IVpnDelegate getDelegate();

	/**
	 * 获取本地资源列表
	 */
	public String getLocalRclist(boolean status);

	public String getPastAuthEmm();

	/**
	 * 获取短信重发时间
	 */
	public String getSmsCountDown();

	/**
	 * 获取短信认证的手机号
	 */
	public String getSmsPhoneNum();

	/**
	 * 获取twfid
	 */
	public String getTwfid();

	/**
	 * 初始化认证对象
	 * @throws SFException
	 */
	public void init(Application application, Context c, IVpnDelegate delegateObj) throws SFException;	

	/**
	 * Takes only the request and result codes, with no result intent.
	 */
	public void onActivityResult(int requestCode, int resultCode);

	/**
	 * 设置Delegate对象
	 */
	public boolean setDelegate(IVpnDelegate delegate);

	/**
	 * 设置登录参数
	 */
	public boolean setLoginParam(String key, String value);

	/**
	 * 取消登录
	 */
	public boolean vpnCancelLogin();

	/**
	 * 获取随机码
	 */
	public int vpnGetRndCode();

	/**
	 * 获取SVpnSdk的版本号
	 */
	public String vpnGetSdkVersion();

	/**
	 * 获取错误信息
	 */
	public String vpnGeterr();

	/**
	 * 初始化Auth
	 */
	public boolean vpnInit(long on_type, int l3_type);

	/**
	 * 启动l3vpn
	 */
	public boolean vpnL3vpnStart();

	/**
	 * 登录
	 */
	public boolean vpnLogin(int auth_method);
	
	/**
	 * 注销
	 */
	public boolean vpnLogout();
	
	public boolean vpnLogoutInTime();

	/**
	 * 查询vpn状态
	 */
	public int vpnQueryStatus();	

	/**
	 * 退出
	 */
	public boolean vpnQuit();
	
	public void vpnSeterr(String errMsg);
	


}
