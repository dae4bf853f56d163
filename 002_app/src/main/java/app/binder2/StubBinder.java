/*
 * Binder base for local services. The constructor registers the object under a descriptor.
 * onTransact checks the interface token on user codes and then hands the call to
 * handleTransaction, which subclasses override and which defaults to false.
 */
package app.binder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public StubBinder(String descriptor) {
        // After this, queryLocalInterface with this descriptor returns the object itself.
        this.attachInterface(this, descriptor);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = primaryTransact(code, data, reply, flags);
        if (handled) {
            return true;
        } else {
            // Also reached when Binder.onTransact declines a high code, so overrides can still see
            // such codes.
            return handleTransaction(code, data, reply, flags);
        }
    }

    private boolean primaryTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range are left to Binder itself
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // Reads the caller's interface token from data and throws if it does not match, which
            // leaves data positioned at the arguments for handleTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
            return false;
        }
    }
}
