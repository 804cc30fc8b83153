package com.garsadex.pocket.voiplib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The SIP engine that PjSua2Service offers to the app's process (the AIDL interface, written out
 * by hand). Each call is passed on to the service's Pjsua2Caller.
 */
public interface IPjSua2Sip extends IInterface {

    void setSipSystemMode(String mode) throws RemoteException;

    void startVoip(String outFlag) throws RemoteException;

    void stopVoip() throws RemoteException;

    void onAppForeground() throws RemoteException;

    void stopWelcome() throws RemoteException;

    void playWelcome() throws RemoteException;

    void setWelcomeInfo(int open, String name, String filePath) throws RemoteException;

    void clearCallback(String tag) throws RemoteException;

    void setVoipCallBack(String tag, IPjSua2SipCallback callback) throws RemoteException;

    void delAccount() throws RemoteException;

    void addAccount(String userName, String password, String domain, String serverAddr) throws RemoteException;

    void makeCall(String number, int isSipAxb, String recordName) throws RemoteException;

    void hangupCall() throws RemoteException;

    void sendDtmf(String digit) throws RemoteException;

    String getDiagnosticSnapshot() throws RemoteException;

    void setDebugSimulateRegister403(boolean enabled) throws RemoteException;

    void adjustMicVolume() throws RemoteException;

    abstract class Stub extends Binder implements IPjSua2Sip {
        private static final String DESCRIPTOR = "com.garsadex.pocket.voiplib.aidl.IPjSua2Sip";
        static final int TRANSACTION_setSipSystemMode = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startVoip = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopVoip = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onAppForeground = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_stopWelcome = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_playWelcome = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setWelcomeInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_clearCallback = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setVoipCallBack = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_delAccount = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_addAccount = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_makeCall = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_hangupCall = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_sendDtmf = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getDiagnosticSnapshot = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setDebugSimulateRegister403 = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_adjustMicVolume = IBinder.FIRST_CALL_TRANSACTION + 16;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself in its own process, a proxy over the binder in another.
         */
        public static IPjSua2Sip asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPjSua2Sip) {
                return (IPjSua2Sip) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_setSipSystemMode || code > TRANSACTION_adjustMicVolume) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String result = null;
            switch (code) {
                case TRANSACTION_setSipSystemMode:
                    setSipSystemMode(data.readString());
                    break;
                case TRANSACTION_startVoip:
                    startVoip(data.readString());
                    break;
                case TRANSACTION_stopVoip:
                    stopVoip();
                    break;
                case TRANSACTION_onAppForeground:
                    onAppForeground();
                    break;
                case TRANSACTION_stopWelcome:
                    stopWelcome();
                    break;
                case TRANSACTION_playWelcome:
                    playWelcome();
                    break;
                case TRANSACTION_setWelcomeInfo:
                    setWelcomeInfo(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_clearCallback:
                    clearCallback(data.readString());
                    break;
                case TRANSACTION_setVoipCallBack:
                    setVoipCallBack(data.readString(), IPjSua2SipCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_delAccount:
                    delAccount();
                    break;
                case TRANSACTION_addAccount:
                    addAccount(data.readString(), data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_makeCall:
                    makeCall(data.readString(), data.readInt(), data.readString());
                    break;
                case TRANSACTION_hangupCall:
                    hangupCall();
                    break;
                case TRANSACTION_sendDtmf:
                    sendDtmf(data.readString());
                    break;
                case TRANSACTION_getDiagnosticSnapshot:
                    result = getDiagnosticSnapshot();
                    break;
                case TRANSACTION_setDebugSimulateRegister403:
                    setDebugSimulateRegister403(data.readInt() != 0);
                    break;
                default:
                    adjustMicVolume();
                    break;
            }
            reply.writeNoException();
            if (code == TRANSACTION_getDiagnosticSnapshot) {
                reply.writeString(result);
            }
            return true;
        }

        private static class Proxy implements IPjSua2Sip {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends the call and waits for it; returns the string answer of getDiagnosticSnapshot,
             * null for the others.
             */
            private String call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return code == TRANSACTION_getDiagnosticSnapshot ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSipSystemMode(String mode) throws RemoteException {
                Parcel data = request();
                data.writeString(mode);
                call(TRANSACTION_setSipSystemMode, data);
            }

            @Override
            public void startVoip(String outFlag) throws RemoteException {
                Parcel data = request();
                data.writeString(outFlag);
                call(TRANSACTION_startVoip, data);
            }

            @Override
            public void stopVoip() throws RemoteException {
                call(TRANSACTION_stopVoip, request());
            }

            @Override
            public void onAppForeground() throws RemoteException {
                call(TRANSACTION_onAppForeground, request());
            }

            @Override
            public void stopWelcome() throws RemoteException {
                call(TRANSACTION_stopWelcome, request());
            }

            @Override
            public void playWelcome() throws RemoteException {
                call(TRANSACTION_playWelcome, request());
            }

            @Override
            public void setWelcomeInfo(int open, String name, String filePath) throws RemoteException {
                Parcel data = request();
                data.writeInt(open);
                data.writeString(name);
                data.writeString(filePath);
                call(TRANSACTION_setWelcomeInfo, data);
            }

            @Override
            public void clearCallback(String tag) throws RemoteException {
                Parcel data = request();
                data.writeString(tag);
                call(TRANSACTION_clearCallback, data);
            }

            @Override
            public void setVoipCallBack(String tag, IPjSua2SipCallback callback) throws RemoteException {
                Parcel data = request();
                data.writeString(tag);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_setVoipCallBack, data);
            }

            @Override
            public void delAccount() throws RemoteException {
                call(TRANSACTION_delAccount, request());
            }

            @Override
            public void addAccount(String userName, String password, String domain, String serverAddr) throws RemoteException {
                Parcel data = request();
                data.writeString(userName);
                data.writeString(password);
                data.writeString(domain);
                data.writeString(serverAddr);
                call(TRANSACTION_addAccount, data);
            }

            @Override
            public void makeCall(String number, int isSipAxb, String recordName) throws RemoteException {
                Parcel data = request();
                data.writeString(number);
                data.writeInt(isSipAxb);
                data.writeString(recordName);
                call(TRANSACTION_makeCall, data);
            }

            @Override
            public void hangupCall() throws RemoteException {
                call(TRANSACTION_hangupCall, request());
            }

            @Override
            public void sendDtmf(String digit) throws RemoteException {
                Parcel data = request();
                data.writeString(digit);
                call(TRANSACTION_sendDtmf, data);
            }

            @Override
            public String getDiagnosticSnapshot() throws RemoteException {
                return call(TRANSACTION_getDiagnosticSnapshot, request());
            }

            @Override
            public void setDebugSimulateRegister403(boolean enabled) throws RemoteException {
                Parcel data = request();
                data.writeInt(enabled ? 1 : 0);
                call(TRANSACTION_setDebugSimulateRegister403, data);
            }

            @Override
            public void adjustMicVolume() throws RemoteException {
                call(TRANSACTION_adjustMicVolume, request());
            }
        }
    }
}
