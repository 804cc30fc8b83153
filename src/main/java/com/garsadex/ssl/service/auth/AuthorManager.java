/*
 * Keeps the client's authorization state and runs a periodic check of it. Results arrive through
 * setAuthorizationResult, which also retunes the timer period and rank. processCheckResult then
 * posts the code to a main-thread handler. That handler shortens the period on network errors and
 * restores it on recovery. It also sets an error text and, on any failing code, cancels the timer,
 * notifies the delegate and logs the VPN out. The timer task calls either the native check or an
 * AuthorAuth check depending on the SDK module in use, and it pauses and resumes with the app's
 * foreground state.
 */
package com.garsadex.ssl.service.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garsadex.a.a.a_2;
import com.garsadex.ssl.IVpnDelegate;
import com.garsadex.ssl.GarsadexAuth;
import com.garsadex.ssl.common.AppFrontMonitor;
import com.garsadex.ssl.common.ScheduleTimer;
import com.garsadex.ssl.common.Values;
import com.garsadex.ssl.easyl3vpn.AuthController;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.utils.logger.Log;

import java.io.File;

public final class AuthorManager {    
	
	public String mAuthorUserName;
	
	/**
	 * Holds one check result: the code, the interval in minutes (converted to milliseconds by
	 * setAuthorizationResult) and the rank.
	 */
	static class AuthorResult {      //校验结果对象
		int mRet;
    	int mInterval;
    	int mRank;
    	
    	public AuthorResult(int ret, int inter, int rank) {
    		mRet = ret;
    		mInterval = inter;
    		mRank = rank;
    	}
    }   
	
	
	private final class UIHandler extends Handler {
		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECK_RET:
				handleCheckRet(msg.arg1);
				break;
			default:
				Log.error(TAG,"unknown message");
				break;
			}
		}

		/**
		 * Only AUTHOR_SUCESS, AUTHOR_AUTH_NONE and AUTHOR_NET_ERROR avoid logout. Every other
		 * code, including AUTHOR_ERROR, AUTHOR_NET_FAKE_ERROR and unknown values, ends the
		 * session.
		 */
		public void handleCheckRet(int ret) {
			Log.debug(TAG, "handle author timer check " + ret);
			boolean isNotifyLogout = true;

			String strErr = getAuthorErrorString(ret);

			switch (ret) {
			case AUTHOR_SUCESS:
				isNotifyLogout = false;
				break;
			case AUTHOR_AUTH_NONE:
				Log.info(TAG, "do not authored");
				isNotifyLogout = false;
				break;
			case AUTHOR_NET_ERROR:
				Log.error(TAG,"author timer check have network error");
				// isInNetError makes the switch to the one-minute period happen only on the first
				// of consecutive network errors, so the timer is not retuned on every failed tick.
				if (!isInNetError) {
					Log.error(TAG,
							"short timer interval check to "
									+ mNetErrorAuthorInterval);
					mScheduleTimer.changeTimerIntervalTime(
							mNetErrorAuthorInterval, mNetErrorAuthorInterval);
					isInNetError = true;
				}
				isNotifyLogout = false;
				break;
			default:
				break;
			}

			// Any non-network code after a network error restores the normal period. This also
			// runs for failing codes, before the timer is cancelled below.
			if (isInNetError && ret != AUTHOR_NET_ERROR) {
				Log.info(TAG, "network restore, recover check interval");
				mScheduleTimer.changeTimerIntervalTime(
						mAuthorInterval, mAuthorInterval);
				isInNetError = false;
			}

			// The empty strings returned for success, no auth and network error leave the current
			// error text untouched.
			if (!TextUtils.isEmpty(strErr)) {
				GarsadexAuth.getInstance().vpnSeterr(strErr);
			}

			if (isNotifyLogout) {
			    Log.debug(TAG, "author check error, need logout");
				// Cancelled before logout so no further checks run while the logout is pending.
				mScheduleTimer.cancel();
				delegateAuthorErrorCallBack();
				notifyLogout();
			}
		}
	}

	private boolean isInNetError = false;       // 当前是否处于网络错误状态

    private boolean mIsAuthorizationed = false;  // 是否已经授权
    
    /**
     * Default of one hour in milliseconds, replaced by a positive server interval in
     * setAuthorizationResult.
     */
    private long mAuthorInterval = 1 * 60 * 60 * 1000L;         // 最近一次使用的校验间隔时间

    private int mAuthorRet;       //接收到的结果码

    private int mAuthorRank;
    /**
     * Expected random value and rank for an upcoming check. isNeedCheck makes doParamCheck compare
     * them once.
     */
    static class ParamCheck {
    	public ParamCheck() {    		
    	}
    	
    	public ParamCheck(int mRand, int mRank) {
    		mRandom = mRand;
    		this.mRank = mRank;
    	}
    	boolean isNeedCheck = false;
    	int mRandom;
    	int mRank;
    	
    	public void setCheckInfo(int mRand, int mRank) {
    		mRandom = mRand;
    		this.mRank = mRank;

    		isNeedCheck = true;
    	}
    }   
    
    private static final String TAG = "AuthorManager";
    private static final long mNetErrorAuthorInterval = 1 * 60 * 1000L;       //网络不可达重新校验的间隔时间
    private static final int TIMER_DELAY_TIME = 0;            //定时器首次执行的延迟时间
    //定时校验的回调和实事
    private final ScheduleTimer.ScheduleTimerTask SCHEDULE_TIMERTASK = new ScheduleTimer.ScheduleTimerTask() {
        @Override
        public void run() {
            // Module 1 uses the native check and module 2 the Java AuthorAuth check. Any other
            // value skips this tick without stopping the timer.
            switch (GarsadexAuth.getInstance().getModuleUsed()) {
            case 1: {
                easyAppTimerCheck();
                break;
            }
            case 2: {
                l3vpnTimerCheck();
                break;
            }
            default: {
                Log.error(TAG, "unkown sdk mode, can not init timer check");
                break;
            }
            }        		
        }
    };

    //定时器对象，
    private ScheduleTimer mScheduleTimer = new ScheduleTimer();    
	
    public static final String PUBKEY_SXF_FILE = "emm_pubkey_sxf.key";

    public static final String PUBKEY_SVPN_FILE = "emm_pubkey_svpn.enc.key";
    
    public static final String PUBKEY_SVPN_FILE_UPDATE_URL = "/com/emm_pubkey_svpn.enc.key";
    
    public static final int AUTHOR_NET_ERROR = -4;
    
    public static final int AUTHOR_NET_FAKE_ERROR = -7;
    
    public static final int AUTHOR_PARA_ERROR = -3;
    
    public static final int AUTHOR_SING_ERROR = -1;
    
    public static final int AUTHOR_RANK_ERROR = -2;
    public static final int AUTHOR_RANDOM_ERROR = -6;
    public static final int AUTHOR_SUCESS = 1;
    public static final int AUTHOR_ERROR = 0;
    
    public static final int AUTHOR_FREZIE = 2;
    
	public static final int AUTHOR_AUTH_NONE = -5; 
	/**
	 * Number of consecutive network errors with a reachable server before one is reported as
	 * AUTHOR_NET_FAKE_ERROR.
	 */
	private static final int MAX_FAKE_NET_ERROR = 5;
	private static final int SERVER_CONNECT_TIMEOUT = 30;
    private static final int MSG_CHECK_RET = 0;
    
    private static final int RANK_BASIC = 1;
    private static final int RANK_NORAML = 2;
    private static final int RANK_ADIVICE = 3;
    
    private int mClientRank;
    
    private Context mAppContext;
    private int sFakeNetError = 0;
    
	/**
	 * Pauses the periodic check while the app is in the background and resumes it in the
	 * foreground. They are registered by initIntervalTimer.
	 */
	private final AppFrontMonitor.OnFrontSwithCallBack ON_FRONT_CALLBACK = new AppFrontMonitor.OnFrontSwithCallBack() {
		@Override
		public void callback() {			
			mScheduleTimer.resume();
		}
	};
	
	private final AppFrontMonitor.OnFrontSwithCallBack ON_BACKGROUND_CALLBACK = new AppFrontMonitor.OnFrontSwithCallBack() {
		@Override
		public void callback() {
			mScheduleTimer.pause();
		}
	};
	/**
	 * Bound to the main looper, so check results are handled on the UI thread whichever thread
	 * reports them.
	 */
	UIHandler mUIHandler =  new UIHandler(Looper.getMainLooper()); 
	
	private AuthorManager() {
		  mAppContext = GarsadexAuth.getInstance().getContext();
          initClientRank();
	}

	private void initClientRank() {
        // TODO:get client rank here.
        mClientRank = RANK_BASIC;

        Log.debug(TAG, "init clent rank to " + mClientRank);
    }

    public int getClientRank() {
       return mClientRank;
    }

    public void clearAuthorInfo() {
        setIsAuthorizationed(false);

        mScheduleTimer.cancel();
    }

    public void setIsAuthorizationed(boolean authorizationed) {
        mIsAuthorizationed = authorizationed;
    }
    
    /**
     * Always returns false. When not authorized and there was no past EMM authorization, it posts
     * AUTHOR_AUTH_NONE, which the handler handles without logout. Otherwise it starts the timer.
     */
    public boolean checkIsAuthorizationed() {
        // vpn授权校验
        Log.info(TAG, "authorization checked : " + mIsAuthorizationed);

        if (!mIsAuthorizationed) {
            boolean isPass = getIsPastAuthEmm();
            Log.info(TAG, "isPastAuthEmm : " + isPass);

            // 如果有过授权登录的话,需要检查网络是否可达
            if (isPass) {
                initIntervalTimer();
            }
            else {
                AuthorManager.getInstance().processCheckResult(AuthorManager.AUTHOR_AUTH_NONE);
            }
        }
        else {
            initIntervalTimer();
            return false;
        }

        return false;
    }
    
    private boolean getIsPastAuthEmm(){
        return TextUtils.equals(GarsadexAuth.getInstance().getPastAuthEmm(), "1");
    }
	
	public void setAuthorizationResult(AuthorResult result) {
	    
	      setAuthorizationResult(result.mRet, result.mInterval, result.mRank);
	}

	public void setAuthorizationResult(int ret, int interval, int rank) {
		mAuthorRet = ret;

		// Minutes to milliseconds, for example 30 becomes 1800000. The product is an int, so
		// values above 35791 minutes wrap around. A zero or negative result keeps the current
		// period, and the timer is retuned only when the value changes.
		interval = interval * 1000 * 60;
		
		if (interval > 0 && mAuthorInterval != interval) {
			mAuthorInterval = interval;

			mScheduleTimer.changeTimerIntervalTime(0,
					mAuthorInterval);
		}
		
		// A zero or negative rank is ignored.
		if (rank > 0 && mAuthorRank != rank) {
			mAuthorRank = rank;			
		}
		
		Log.info(TAG,"setAuthorizationResult: " + ret + "|" + interval + "|" + rank);
		
		// Any call marks the client authorized, whatever ret is.
		setIsAuthorizationed(true);
	}
	
	public void processCheckResult() {
		  processCheckResult(mAuthorRet);
	  }
	public void processCheckResult(int ret) {
			// Posting instead of handling inline means the handler runs later on the main thread,
			// after the caller returns.
			Message msg = mUIHandler.obtainMessage(MSG_CHECK_RET);
			msg.arg1 = ret;
			mUIHandler.sendMessage(msg);
	  }
	
	public int getAuthorizationRet() {
		return mAuthorRet;
	}

	public void initIntervalTimer() {
		// A delay of 0 makes the first check run at once. The foreground callbacks are added again
		// on each call.
		mScheduleTimer.start(SCHEDULE_TIMERTASK, TIMER_DELAY_TIME,
				mAuthorInterval);

	    addFrontSwitchCallbacks();
	}
	/**
	 * Downloads the key from global_host plus the update path and replaces the stored key file.
	 * Returns true only when httpc.c() succeeded and no exception was thrown along the way.
	 */
	public boolean updateSvpnEncKey() {
        boolean ret = false;

        String baseUrl = (String) SettingManager.getInstance().getGlobalValue("global_host");
        baseUrl += PUBKEY_SVPN_FILE_UPDATE_URL;

        try {
        	a_2 httpc = a_2.a((CharSequence) baseUrl);
            if (baseUrl.startsWith("https://")) {
                httpc.j();
                httpc.k();
            }

            if (httpc.c()) {
                // Downloading into a temporary file means a failed download leaves the existing
                // key in place, because the old file is deleted only after the write.
                File keyfileTmp = new File(mAppContext.getFilesDir(), PUBKEY_SVPN_FILE + ".tmp");

                if (keyfileTmp.exists()) {
                    keyfileTmp.delete();
                }

                httpc.a(keyfileTmp);

                keyfileTmp.setReadable(true);

                File keyfile = new File(mAppContext.getFilesDir(), PUBKEY_SVPN_FILE);

                if (keyfile.exists()) {
                    keyfile.delete();
                }

                keyfileTmp.renameTo(keyfile);

                ret = true;

                Log.info(TAG, "update author key success");
            }
        } catch (Exception e) {
            Log.error(TAG, e.getMessage());
        }

        return ret;
    }

	private void notifyLogout() {
		// new Handler() binds to the calling thread's looper. It is called only from the
		// main-thread handler, so the logout runs there after LOGOUT_DELAY_TIME, which is 0 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
			    AuthController.getInstance().svpnLogout(1);
			}
		}, LOGOUT_DELAY_TIME);
	}

	private static final int LOGOUT_DELAY_TIME = 0;
	
	private void delegateAuthorErrorCallBack() {
		IVpnDelegate delegate = GarsadexAuth.getInstance().getDelegate();
		if (delegate == null) {
			Log.error(TAG,"get delegate is null, can not call back author check failed");
			return;
		}
		
		// Always reports AUTHOR_NET_FAKE_ERROR with the authorization auth type, whichever code
		// caused the logout.
		delegate.vpnCallback(AUTHOR_NET_FAKE_ERROR, Authentication.AUTH_AUTHORIZATION);
	}
	
	/**
	 * Returns an empty string for codes that do not log out (success, no auth, network error).
	 * Unknown codes get a generic message.
	 */
	public String getAuthorErrorString(int ret) {
		String strErrorString = "";

		switch (ret) {
		case AUTHOR_AUTH_NONE:
            strErrorString = "";
			break;
		case AUTHOR_ERROR:
			strErrorString = Values.strings.AUTHOR_TIMER_CHECK_ERROR;
			break;
		case AUTHOR_NET_ERROR:
			strErrorString = "";
			break;
		case AUTHOR_PARA_ERROR:
		    strErrorString = Values.strings.AUTHOR_TIMER_CHECK_PARAERROR;
		    break;
		case AUTHOR_RANDOM_ERROR:
		    strErrorString = Values.strings.AUTHOR_TIMER_CHECK_RANDOM;
		    break;
		case AUTHOR_SING_ERROR:
            strErrorString = Values.strings.AUTHOR_TIMER_CHECK_ERROR;
            break;
		case AUTHOR_RANK_ERROR:
			strErrorString = Values.strings.AUTHOR_TIMER_CHECK_RANK_ERROR;
			break;
		case AUTHOR_NET_FAKE_ERROR:
		    strErrorString = Values.strings.AUTHOR_TIMER_CHECK_FAKE_NET;
		    break;
		case AUTHOR_SUCESS:
		    strErrorString = "";
		    break;
        case AUTHOR_FREZIE:
       	strErrorString = Values.strings.AUTHOR_TIMER_CHECK_FREIZE;
            break;		    		    
		default:
			strErrorString = Values.strings.AUTHOR_TIMER_CHECK_UNKONW;
			break;
		}

		return strErrorString;
	}
	
	 private void easyAppTimerCheck() {
		
	    	AuthNativesManager.getInstance().nRequetAuthorCheck();
	    }
	 
	private void l3vpnTimerCheck() {
	    // A new AuthorAuth is created for every tick, so it carries no state between checks.
	    AuthorAuth autor = new AuthorAuth();
		AuthorResult  result = autor.timerCheck();
		
		// if the timer check reports a network error while the server is reachable
		// MAX_FAKE_NET_ERROR times in a row, report a fake network error so the client logs out.
		if (AUTHOR_NET_ERROR == result.mRet && isServerConnect(SERVER_CONNECT_TIMEOUT)) {
		    // For example, with the server reachable, errors one to four stay network errors, and
		    // the fifth resets the count and becomes AUTHOR_NET_FAKE_ERROR, which logs out. Any
		    // other result, or an unreachable server, resets the count.
		    sFakeNetError++;
		    if (sFakeNetError == MAX_FAKE_NET_ERROR) {
		        sFakeNetError = 0;
		        result.mRet = AUTHOR_NET_FAKE_ERROR; 
		    }
		}
		else {
		    sFakeNetError = 0;
		}
	
		processCheckResult(result.mRet);
	}
	
	public int getAuthorRank() {
		return mClientRank;
	}

	private void addFrontSwitchCallbacks(){
		AppFrontMonitor.getInstance().addFrontCallback(ON_FRONT_CALLBACK);
		AppFrontMonitor.getInstance().addBackGroundCallback(ON_BACKGROUND_CALLBACK);
	}
	
	/**
	 * Compares once per setCheckInfo: the flag is cleared first, so a later call returns
	 * resultCode unchanged. On success, a reported rank below the expected one gives
	 * AUTHOR_RANK_ERROR before the random check, for example expected 2 and reported 1. A random
	 * mismatch gives AUTHOR_RANDOM_ERROR for any result code.
	 */
	public int doParamCheck(ParamCheck paraCheck, int resultCode) {
		
		if (mParamCheck.isNeedCheck) {
			mParamCheck.isNeedCheck = false;
			
			if (AUTHOR_SUCESS == resultCode && mParamCheck.mRank > paraCheck.mRank)
			    return AUTHOR_RANK_ERROR;
			
			if (mParamCheck.mRandom != paraCheck.mRandom) {
				Log.error(TAG, "author check random error");
				return AUTHOR_RANDOM_ERROR;
			}
		}
		
		return resultCode;
	}
	
  /**
   * Shared expected values. Callers set them through setCheckInfo before the check that
   * doParamCheck verifies.
   */
  public ParamCheck mParamCheck = new ParamCheck();
  
  // to avoid server can not access, but detect delay over disconnect time by framework
  // we detect server before logout and set error to sdk to logout by front framework
  public boolean isServerConnect(int timeout) {
      // Returns what httpc.c() reports for global_host, and false on any exception, including a
      // missing host setting.
      a_2 httpc = null;
      boolean ret = false;
      
      try {
          String baseUrl = (String) SettingManager.getInstance().getGlobalValue("global_host");
          httpc = a_2.a((CharSequence) baseUrl);
          if (baseUrl.startsWith("https://")) {
              httpc.j();
              httpc.k();
          }
          
          httpc.a(timeout);
          ret = httpc.c();
          
          Log.debug(TAG,"detect vpn url " + baseUrl + " " + httpc.b());
         
      } catch (Exception e) {
          Log.error(TAG, "check connect server error:" + e.getMessage());
      }

      return ret;
  }
  
  private static final class SingletonHolder {
      /**
       * Created on the first getInstance call. The constructor captures GarsadexAuth's context at
       * that moment, and updateSvpnEncKey uses it later.
       */
      private static final AuthorManager INSTANCE = new AuthorManager();
  }

  public static final AuthorManager getInstance() {
      return SingletonHolder.INSTANCE;
  }
  
}
