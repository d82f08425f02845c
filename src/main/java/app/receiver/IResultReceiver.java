/*
 * Binder interface that delivers an integer result code and an optional Bundle; DESCRIPTOR
 * identifies it in transactions.
 */
package app.receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int i, Bundle bundle) throws RemoteException;
}
