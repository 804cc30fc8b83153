/*
 * Lazily created singleton that loads the auth_forward native library and exposes its encrypt,
 * decrypt and authorization-check entry points. The three plain Java methods forward to
 * AuthorManager, so results and key updates reach the shared authorization state there.
 */
package com.garsadex.ssl.service.auth;

import android.content.Context;

import com.garsadex.ssl.GarsadexAuth;

import java.util.Map;

public final class AuthNativesManager {
    private AuthNativesManager()
    {
        // Instance field initializers run before this body, so mAppContext is already set. Native
        // init gets the app files directory and AuthorManager's client rank, which creates that
        // singleton if needed.
        nAuthNativesManagerInit(mAppContext.getFilesDir().getAbsolutePath(), AuthorManager.getInstance().getClientRank());

    	nInitCertPublicKeyFile();
    }
    private Context mAppContext = GarsadexAuth.getInstance().getContext();
    public static final AuthNativesManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final AuthNativesManager INSTANCE = new AuthNativesManager();
    }

    public void init() {
    	
    }
    
    static {
        // Runs when the class initializes, which is before the holder builds the instance, so the
        // library is loaded before any native call.
        System.loadLibrary("auth_forward");
    }
    
    public native boolean nAuthNativesManagerInit(String path, int rank);
    
    public native boolean nInitCertPublicKeyFile();  
    
    public native String nDecryptoData(String content);
    public native String nEncryptoData(String content);
    public native String nEncryptoMobileId(String mobileid);
    public native String nRequetAuthorCheck();
    public native String nRequetAuthorCheck(String challenge, Map<String, String> vpnParams, String timeStr, String mobileId);
    /**
     * Stores the result in AuthorManager, which also marks the client authorized. Only when
     * processResult is true is the stored code queued for handling on the main thread.
     */
    public void setAuthorResult(int ret, int interval,
            int rank, boolean processResult) {
    	
    	 AuthorManager.getInstance().setAuthorizationResult(ret, interval, rank);
    	 
    	 if (processResult) {
    		 AuthorManager.getInstance().processCheckResult();
    	 }
     }
    
    public boolean updateKey() {
        return AuthorManager.getInstance().updateSvpnEncKey();
    }
    public void checkIsAuthorizationed() {
   	 	AuthorManager.getInstance().checkIsAuthorizationed();
    }     

}
