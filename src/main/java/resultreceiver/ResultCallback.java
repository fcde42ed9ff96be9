/*
 * Defines a one-method binder interface that carries an int result code and an optional Bundle
 * between processes. The stub is the receiving side. Its asInterface returns the local object when
 * the binder lives in this process and a proxy otherwise. The proxy writes the descriptor, the
 * code, a presence flag and the Bundle, then sends them one way. onTransact reads the same layout
 * back through readOptional and calls onResult.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onResult(int resultCode, Bundle resultData);

    abstract class ResultCallbackStub extends Binder implements ResultCallback {
        public ResultCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // returns it directly within the same process.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A local match means no marshalling happens and calls go straight to the object.
            if (iInterface != null && iInterface instanceof ResultCallback) {
                return (ResultCallback) iInterface;
            }
            // A binder from another process gets a new proxy on each call; no proxy is cached.
            return new ResultCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call transactions carry the interface header. System codes skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
            }
            // The interface query is answered with the descriptor.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else if (code == IBinder.FIRST_CALL_TRANSACTION) {
                int resultCode = data.readInt();
                Bundle resultData = ParcelUtil.readOptional(data, Bundle.CREATOR);
                onResult(resultCode, resultData);
                return true;
            } else {
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ResultCallbackProxy implements ResultCallback {
            private IBinder remote;

            ResultCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends the call in the wire layout onTransact reads, one way. */
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    data.writeInt(resultData != null ? 1 : 0);
                    if (resultData != null) {
                        resultData.writeToParcel(data, 0);
                    }
                    // One-way with no reply parcel, so the call returns without waiting for the
                    // receiver to run onResult.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }

    class ParcelUtil {
        /**
         * Reads the presence flag first: 0 gives null without reading further, and any other value
         * builds the object from the bytes that follow.
         */
        private static <T> T readOptional(Parcel in, Parcelable.Creator<T> creator) {
            int present = in.readInt();
            if (present != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
