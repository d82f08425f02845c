/*
 * Receiving side of the IResultReceiver binder: onTransact unpacks an incoming call, and
 * onReceiveResult forwards the code and bundle to the wrapped ResultReceiver's send.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int TRANSACTION_onReceiveResult = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.receiver = resultReceiver;
        // Registers this object under the descriptor, so a local queryLocalInterface lookup
        // returns it directly.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.receiver.send(resultCode, resultData);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = IResultReceiver.DESCRIPTOR;
        // Only codes in the user-call range must carry the matching interface token; system codes
        // such as INTERFACE_TRANSACTION skip the check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(str);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(str);
            return true;
        } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // Parcel layout is the result code, then a flag; a non-zero flag means a Bundle
            // follows, and zero passes null.
            onReceiveResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }
}
