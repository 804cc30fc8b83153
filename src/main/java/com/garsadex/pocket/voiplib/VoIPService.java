/*
 * Runs one Linphone Core in a background service and passes its events on to registered callbacks.
 * onCreate copies the config resources into app storage, builds the core from those files and
 * attaches the listener. The first onStartCommand records the static instance, starts the core and
 * schedules core.iterate() every 30 ms through a Handler. Callbacks live in a static map shared by
 * registerCallback and unregisterCallback. Each event reaches only the callback under the first
 * key the map's iterator returns. onDestroy detaches the listener, stops the core and clears the
 * instance and the callbacks.
 */
package com.garsadex.pocket.voiplib;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.GlobalState;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

/**
 * VoIP Service handles a background Linphone Core instance while active.
 */
public class VoIPService extends Service {
	
	public static final String TAG = VoIPService.class.getSimpleName();
	
	/**
	 * Set only by the first onStartCommand and cleared in onDestroy, so isRunning is true only
	 * between those two calls.
	 */
	private static VoIPService instance;
	/**
	 * Keyed by tag. Because this is a HashMap, which callback counts as "first" when events are
	 * relayed follows hash order, not registration order.
	 */
	private static Map<String, VoIPCallback> callbacks;

	protected static boolean isRunning() {
		return instance == null ? false : true;
	}

	/**
	 * Needs a started service: instance is null before onStartCommand and after onDestroy.
	 */
	protected static Core getCore() {
		return instance.core;
	}

	private Core core;
	private CoreListenerStub coreListener;
	private ScheduledThreadPoolExecutor scheduler;
	
	/**
     * 所谓的单线程
     */
    private final ThreadFactory threadFactory = new ThreadFactory() {
        // Names the scheduler's single thread. That thread only posts work; core.iterate() itself
        // runs on the Handler's thread.
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "Linphone Core");
        }
    };

	@Override
	public IBinder onBind(Intent intent) {
		throw null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Later start commands skip this block, so the core is not started twice and no second
		// scheduler is created.
		if (instance == null) {
			instance = this;
			core.start();
			final Handler handler = new Handler();

			/**
			 * 定义一个循环的线程，定时处理linphone Core的业务，获取它的状态
			 */
			Runnable lRegistryRunnable = new Runnable() {
				@Override
				public void run() {
					// iterate is posted rather than called here, so the core is driven on the
					// thread that created the Handler (the one running onStartCommand), not on the
					// scheduler thread.
					handler.post(new Runnable() {
						public void run() {
							// Posted runnables can still be queued after onDestroy sets core to
							// null.
							if (core != null) {
								core.iterate();
							}
						}
					});
				}
			};
			
			//定义一个ScheduledThreadPoolExecutor执行我们定义的循环
			scheduler = new ScheduledThreadPoolExecutor(1, threadFactory);
			// No initial delay, then one iterate request every 30 ms until the scheduler is shut
			// down.
			scheduler.scheduleAtFixedRate(lRegistryRunnable, 0,
					30, TimeUnit.MILLISECONDS);
		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "VoIPService onCreate");
		String baseDir = getFilesDir().getAbsolutePath();
		// Both paths are in getFilesDir(), the same directory openFileOutput writes to. That is
		// why the copies below land at these paths.
		final String lConfigFile = baseDir + "/.linphonerc";
		final String lFactoryConfigFile = baseDir + "/linphonerc";

		/**
		 * 定义Linphone的监听器，他作为回调处理相关的事件，以及接收自己定义的回调
		 */
		coreListener = new CoreListenerStub() {
			@Override
			public void onCallStateChanged(
				Core lc,
				final org.linphone.core.Call call,
				org.linphone.core.Call.State state,
				String pMessage) { //当Linphone的电话状态发生变了调用
				
				Log.i(TAG, state + "   ");
				Log.i(TAG,"电话数:" + core.getCallsNb());
				Log.i(TAG,"CurrentCall = " + core.getCurrentCall() + "      Call = " + call + "       当前电话是否是回调的:" + (core.getCurrentCall() == call));
				
				//callbacks这个变量是我们在后面定义的自己的回调，里面放置的也是我们自己的回调（VoIPCallback）
	            if (null != callbacks) {
	            	//如果电话状态结束了
	                if (state == Call.State.End) {
	                	// 只通知其中一个回调
	                    Iterator<String> iterator = callbacks.keySet().iterator();
	                    if (iterator.hasNext()) {
	                        // requireNonNull throws if the first tag was registered with a null
	                        // callback.
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onCallEnded();
	                    }
	                }
	                
	                //如果电话状态准备好了
	                else if (state == Call.State.StreamsRunning) {
	                	Iterator<String> iterator = callbacks.keySet().iterator();
	                	if (iterator.hasNext()) {
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onCallConnected();
	                    }
	                }
	                
	                //如果电话状态错误了
	                else if (state == Call.State.Error) {
	                	// An Error state is logged with its reason and then reported as onError.
	                	Log.i(TAG, "error reason::" + call.getErrorInfo().getReason().name());
	                    Iterator<String> iterator = callbacks.keySet().iterator();
	                    if (iterator.hasNext()) {
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onError();
	                    }
	                }
	            } else {
	            	Log.i(TAG, "callbackMap:为空");
	            }
				super.onCallStateChanged(lc, call, state, pMessage);
			}
			
			@Override
			public void onRegistrationStateChanged(Core lc, ProxyConfig cfg,
					RegistrationState state, String message) {
				Log.i(TAG, state + "      message:" + message);
				//如果消息注册了
				if (null != callbacks){
			
					// A successful registration maps to onRegistered, and a failed one to onError.
					// Other registration states are only logged.
					if(state == RegistrationState.Ok){
						Iterator<String> iterator = callbacks.keySet().iterator();
						if (iterator.hasNext()) {
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onRegistered();
	                    }
					}
					else if(state == RegistrationState.Failed){
						Iterator<String> iterator = callbacks.keySet().iterator();
						if (iterator.hasNext()) {
							Objects.requireNonNull(callbacks.get(iterator.next())).onError();
						}
					}
				}
				super.onRegistrationStateChanged(lc, cfg, state, message);
			}
			
			@Override
			public void onGlobalStateChanged(Core lc,GlobalState gstate, String message) {
				Log.i(TAG, gstate+"");
				if (null != callbacks){
			
					// Core On maps to onCoreStarted, and Core Off maps to onError.
					if(gstate == GlobalState.On){
						Iterator<String> iterator = callbacks.keySet().iterator();
						if (iterator.hasNext()) {
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onCoreStarted();
	                    }
					}
					else if(gstate == GlobalState.Off){
						Iterator<String> iterator = callbacks.keySet().iterator();
						if (iterator.hasNext()) {
	                        Objects.requireNonNull(callbacks.get(iterator.next())).onError();
	                    }
					}
				}
				super.onGlobalStateChanged(lc, gstate, message);
			}
			
			@Override
			public void onDtmfReceived(Core lc, Call call, int dtmf) {
				Log.i(TAG, "onDtmfReceived");
				super.onDtmfReceived(lc, call, dtmf);
			}
			
		};

		/**
		 * 这里是Linphone 的配置文件，我可以复制到我们项目中来
		 */
		try {
			// The default config is copied only if it is absent, so an existing user config is
			// kept. The factory config is rewritten on every create.
			copyIfMissing(LinphoneRes.RawRes.linphonerc_default, lConfigFile);
			copyRawResource(LinphoneRes.RawRes.linphonerc_factory, "linphonerc");
		} catch (IOException ignored) {
			// A failed copy is only logged. createCore below still runs with whatever files exist.
			Log.i(TAG, ignored + "");
		}

		/**
		 * 创建Linphone的核心，并把我们自定义的Config
		 */
		core = Factory.instance().createCore(lConfigFile, lFactoryConfigFile, this);
		core.addListener(coreListener);
	}

	/**
	 * 服务销毁的时候调用，去取消Linphone Core的监听
	 */
	@Override
	public void onDestroy() {
		// The listener is removed before stopping, so events raised during stop are not relayed to
		// callbacks.
		core.removeListener(coreListener);
		core.stop();
		core = null;
		instance = null;
		// Stops further iterate posts. Posts already queued find core null and do nothing.
		scheduler.shutdown();
		if (callbacks != null) {
			callbacks.clear();
		}
		callbacks = null;
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}

	private void copyIfMissing(int resourceId, String targetName)
			throws IOException {
		// targetName is a full path. Only its file name goes to copyRawResource, because
		// openFileOutput resolves names inside the files directory.
		File lFileToCopy = new File(targetName);
		if (!lFileToCopy.exists()) {
			try {
				copyRawResource(resourceId, lFileToCopy.getName());
			} catch (IOException e) {
				// Removes a partly written file, so the next create sees it as missing and copies
				// it again.
				lFileToCopy.delete();
				throw e;
			}
		}
	}

	private void copyRawResource(int resourceId, String name)
			throws IOException {
		// try-with-resources closes both streams even when a read or write throws.
		try (FileOutputStream lOutputStream = openFileOutput(name, MODE_PRIVATE);
				InputStream lInputStream = getResources().openRawResource(resourceId)) {
			int readByte;
			// Each loop writes only the readByte bytes actually read, so a short last chunk is not
			// padded.
			byte[] buff = new byte[8048];
			while ((readByte = lInputStream.read(buff)) != -1) {
				lOutputStream.write(buff, 0, readByte);
			}
			lOutputStream.flush();
		}
	}

	/**
	 * 我自定义了一个接口，用于在业务层相关联的状态传到UI层，这相当于接口回调
	 * @param tag
	 * @param voIPCallback
	 */
	protected static void registerCallback(String tag,
			VoIPCallback voIPCallback) {
		// Created lazily. onDestroy sets it to null, so a registration after destroy starts a
		// fresh map.
		if (null == callbacks)
			callbacks = new HashMap<>();
		// Registering an existing tag replaces its earlier callback.
		callbacks.put(tag, voIPCallback);
	}

	protected static void unregisterCallback(String tag) {
		if (null != callbacks)
			callbacks.remove(tag);
	}


}
