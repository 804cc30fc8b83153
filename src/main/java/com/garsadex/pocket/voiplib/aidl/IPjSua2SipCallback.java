package com.garsadex.pocket.voiplib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's callback that PjSua2Service calls with the engine's events (the AIDL interface, one
 * way, written out by hand). The names follow VoipCallback.
 */
public interface IPjSua2SipCallback extends IInterface {

    void onCallRecord(PjSua2Record callRecord) throws RemoteException;

    void onCallConnected() throws RemoteException;

    void onCallDisconnected() throws RemoteException;

    void onCallHeld() throws RemoteException;

    void onStatus(int code, String msg) throws RemoteException;

    void onError(String msg) throws RemoteException;

    void onCallRinging() throws RemoteException;

    void writeLog(String log) throws RemoteException;

    abstract class Stub extends Binder implements IPjSua2SipCallback {
        private static final String DESCRIPTOR = "com.garsadex.pocket.voiplib.aidl.IPjSua2SipCallback";
        static final int TRANSACTION_onCallRecord = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCallConnected = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCallDisconnected = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onCallHeld = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onCallRinging = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_writeLog = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPjSua2SipCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPjSua2SipCallback) {
                return (IPjSua2SipCallback) local;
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
            if (code < TRANSACTION_onCallRecord || code > TRANSACTION_writeLog) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onCallRecord:
                    onCallRecord(data.readInt() != 0 ? PjSua2Record.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onCallConnected:
                    onCallConnected();
                    break;
                case TRANSACTION_onCallDisconnected:
                    onCallDisconnected();
                    break;
                case TRANSACTION_onCallHeld:
                    onCallHeld();
                    break;
                case TRANSACTION_onStatus:
                    onStatus(data.readInt(), data.readString());
                    break;
                case TRANSACTION_onError:
                    onError(data.readString());
                    break;
                case TRANSACTION_onCallRinging:
                    onCallRinging();
                    break;
                default:
                    writeLog(data.readString());
                    break;
            }
            return true;
        }

        private static class Proxy implements IPjSua2SipCallback {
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

            private void send(int code, Parcel data) throws RemoteException {
                try {
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onCallRecord(PjSua2Record callRecord) throws RemoteException {
                Parcel data = request();
                if (callRecord != null) {
                    data.writeInt(1);
                    callRecord.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                send(TRANSACTION_onCallRecord, data);
            }

            @Override
            public void onCallConnected() throws RemoteException {
                send(TRANSACTION_onCallConnected, request());
            }

            @Override
            public void onCallDisconnected() throws RemoteException {
                send(TRANSACTION_onCallDisconnected, request());
            }

            @Override
            public void onCallHeld() throws RemoteException {
                send(TRANSACTION_onCallHeld, request());
            }

            @Override
            public void onStatus(int code, String msg) throws RemoteException {
                Parcel data = request();
                data.writeInt(code);
                data.writeString(msg);
                send(TRANSACTION_onStatus, data);
            }

            @Override
            public void onError(String msg) throws RemoteException {
                Parcel data = request();
                data.writeString(msg);
                send(TRANSACTION_onError, data);
            }

            @Override
            public void onCallRinging() throws RemoteException {
                send(TRANSACTION_onCallRinging, request());
            }

            @Override
            public void writeLog(String log) throws RemoteException {
                Parcel data = request();
                data.writeString(log);
                send(TRANSACTION_writeLog, data);
            }
        }
    }
}
