/*
 * Runs SIP in a separate service: it binds to PjSua2Service and calls it through the IPjSua2Sip
 * AIDL interface. startVoip only starts the bind, and until onServiceConnected stores the binder,
 * most calls return without doing anything. Three pieces of state are held and replayed on
 * connect: the system mode, a foreground request flag, and a callback registration kept as a
 * pending Runnable. Binder death, and any RemoteException from a remote call, is reported to the
 * app callback as an error. stopService asks the service to stop, unbinds, and drops the binder.
 */
package com.garsadex.pocket.cloudsip.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garsadex.pocket.cloudsip.DeviceSettings;
import com.garsadex.pocket.cloudsip.VoipCallback;
import com.garsadex.pocket.cloudsip.model.CallRecord;
import com.garsadex.pocket.voiplib.aidl.IPjSua2Sip;
import com.garsadex.pocket.voiplib.aidl.IPjSua2SipCallback;
import com.garsadex.pocket.voiplib.aidl.PjSua2Record;
import com.garsadex.pocket.voiplib.aidl.PjSua2Service;

public class RemoteSipBackend implements SipBackend {
    /**
     * Sent to the service on every connect and on each setRuntimeMode; kept normalized, with
     * resident as the default.
     */
    private String mode = DeviceSettings.MODE_RESIDENT;
    /**
     * App callback used for log lines and error reports; while it is null, logMessage writes to
     * logcat instead.
     */
    private VoipCallback callback;
    /**
     * Set by onAppForeground while unbound; onServiceConnected consumes it once.
     */
    private boolean pendingStart;
    /**
     * Callback registration waiting for a bound service; attachBinder runs it, and it clears
     * itself when run.
     */
    private Runnable pendingAction;

    /**
     * Null whenever unbound; every remote method checks it before calling.
     */
    private IPjSua2Sip service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName componentName) {
            logMessage("onBindingDied: ");
            unlinkBinder();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            logMessage("onServiceConnected: ");
            attachBinder(iBinder);
            if (service != null) {
                try {
                    service.setSipSystemMode(mode);
                    service.startVoip("");
                    if (pendingStart) {
                        pendingStart = false;
                        service.onAppForeground();
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    notifyError();
                }
            } else {
                logMessage("pjsua2SipBinder is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            logMessage("onServiceDisconnected:");
            unlinkBinder();

        }
    };
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            logMessage("deathRecipient: binderDied");
            notifyError();
        }
    };

    private void attachBinder(IBinder iBinder) {
        // service is assigned before linkToDeath, so if linking throws, the binder is still kept
        // but the pending registration is not run.
        service = IPjSua2Sip.Stub.asInterface(iBinder);
        try {
            iBinder.linkToDeath(deathRecipient, 0);
            // The Runnable sets pendingAction to null itself, so a later reconnect does not
            // register again.
            if (pendingAction != null) {
                pendingAction.run();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    private void logMessage(String message) {
        // Log lines go through the app callback with a prefix when one is set, otherwise to logcat
        // under the same prefix as tag.
        if (callback != null) {
            callback.writeLog("PjSua2RemoteAction: " + message);
        } else {
            Log.i("PjSua2RemoteAction", message);
        }
    }

    private void notifyError() {
        // Always logs, but the app is told through onError only if a callback is registered.
        logMessage("onError sip 服务异常");
        if (callback != null) {
            logMessage("call voIPCallback.onError");
            callback.onError("sip进程异常，请重试");
        }
    }

    private void unlinkBinder() {
        logMessage("unlinkBinder");
        // Does nothing when already unbound, so the disconnect callback followed by stopService
        // unlinks only once.
        if (service == null) {
            return;
        }
        try {
            // Any exception from unlinking is only printed; service is nulled either way.
            service.asBinder().unlinkToDeath(deathRecipient, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        service = null;
    }

    @Override
    public void stopWelcome() {
        if (service == null) {
            return;
        }
        try {
            service.stopWelcome();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void clearCallback(String customTag) {
        // The local callback is cleared even while unbound, so later logs and errors go to logcat;
        // the remote side is cleared only when bound.
        callback = null;
        if (service == null) {
            return;
        }
        try {
            service.clearCallback(customTag);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void unregisterAccount() {
        if (service == null) {
            return;
        }
        try {
            service.delAccount();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void makeCall(String number, int isSipAxb, String callerNum) {
        if (service == null) {
            return;
        }
        try {
            service.makeCall(number, isSipAxb, callerNum);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void registerAccount(String account, String pwd, String domain, String extraInfo) {
        if (service == null) {
            return;
        }
        try {
            service.addAccount(account, pwd, domain, extraInfo);

        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public String getDiagnosticInfo() {
        // Returns "" both when unbound and when the remote call fails.
        if (service == null) {
            return "";
        }
        try {
            return service.getDiagnosticSnapshot();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
            return "";
        }
    }

    @Override
    public void setRuntimeMode(String mode) {
        String normalized = DeviceSettings.normalizeMode(mode);
        // An empty or unknown mode falls back to resident; for example, "foo" becomes "resident".
        // The value is stored even while unbound, so the next connect sends it.
        this.mode = normalized.length() == 0 ? DeviceSettings.MODE_RESIDENT : normalized;
        if (service == null) {
            return;
        }
        try {
            service.setSipSystemMode(this.mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void setDebugSimulate403(boolean enabled) {
        if (service == null) {
            return;
        }
        try {
            service.setDebugSimulateRegister403(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void hangupCall() {
        if (service == null) {
            return;
        }
        try {
            service.hangupCall();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void playWelcome() {
        if (service == null) {
            return;
        }
        try {
            service.playWelcome();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void sendDtmf(String digit) {
        if (service == null) {
            return;
        }
        try {
            service.sendDtmf(digit);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void onAppForeground() {
        if (service == null) {
            // Delivered once the service connects
            pendingStart = true;
            return;
        }
        try {
            service.onAppForeground();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void setWelcomeInfo(int period, String extraInfo, String callerId) {
        if (service == null) {
            return;
        }
        try {
            service.setWelcomeInfo(period, extraInfo, callerId);
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void stopService(Context context) {
        // Asks the service to stop before unbinding, then drops the binder reference.
        if (service != null) {
            try {
                service.stopVoip();
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyError();
            }
        }
        // unbindService throws IllegalArgumentException when this connection is not bound; that
        // exception is caught and reported like a remote failure.
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
                notifyError();
            }

        }
        // The framework does not call onServiceDisconnected for an explicit unbind, so the binder
        // reference is cleared here.
        unlinkBinder();
    }

    @Override
    public void setVoipCallback(String customTag, VoipCallback voIPCallback) {
        // The stub forwards to the voIPCallback parameter it captures, not to the field, so
        // nulling the field in clearCallback does not change what the stub calls.
        this.callback = voIPCallback;
        IPjSua2SipCallback stub = new IPjSua2SipCallback.Stub() {
            @Override
            public void onCallRecord(PjSua2Record callRecord) {
                if (voIPCallback == null) {
                    return;
                }
                // Copies the parcelable record field by field into the app's CallRecord; a null
                // record is passed on as null.
                CallRecord record = null;
                if (callRecord != null) {
                    record = new CallRecord();
                    record.setCallId(callRecord.getCallId());
                    record.setCallerNumber(callRecord.getCallerNumber());
                    record.setEndTime(callRecord.getEndTime());
                    record.setDuration(callRecord.getDuration());
                    record.setStatus(callRecord.getStatus());
                    record.setConnectTime(callRecord.getConnectTime());
                    record.setStartTime(callRecord.getStartTime());
                    record.setHangupReason(callRecord.getHangupReason());
                    record.setCalleeNumber(callRecord.getCalleeNumber());
                }
                voIPCallback.onCallRecord(record);
            }

            @Override
            public void onCallConnected() {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onCallConnected();
            }

            @Override
            public void onCallDisconnected() {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onCallDisconnected();
            }

            @Override
            public void onCallHeld() {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onCallHeld();
            }

            @Override
            public void onStatus(int code, String msg) {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onStatus(code, msg);
            }

            @Override
            public void onError(String msg) {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onError(msg);
            }

            @Override
            public void onCallRinging() {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.onCallRinging();
            }

            @Override
            public void writeLog(String log) {
                if (voIPCallback == null) {
                    return;
                }
                voIPCallback.writeLog(log);

            }
        };
        // Registration runs now if bound, otherwise when the binder attaches
        pendingAction = new Runnable() {
            @Override
            public void run() {
                // Clears itself before registering, so attachBinder will not replay a registration
                // that has already been delivered.
                pendingAction = null;
                if (service != null) {
                    try {
                        service.setVoipCallBack(customTag, stub);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        notifyError();
                    }
                }
            }
        };
        // When already bound, registration happens immediately and the pending slot is emptied.
        if (service != null) {
            pendingAction.run();
        }
    }

    @Override
    public void adjustMicVolume(Context context) {
        if (service == null) {
            return;
        }
        try {
            service.adjustMicVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    @Override
    public void startVoip(Context context, String outFlag) {
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later,
        // asynchronously, in onServiceConnected.
        Intent intent = new Intent(context, PjSua2Service.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


}
