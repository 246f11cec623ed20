/*
 * Base Binder that is its own IInterface. It checks the interface token on incoming calls and
 * hands each call to the overridable zaa method.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa extends Binder implements IInterface {
    private static zac zaa_3;

    public IBinder asBinder() {
        return this;
    }

    protected zaa(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions and go to Binder's own
        // handling first. All other codes must carry this binder's descriptor, or enforceInterface
        // throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return zaa(code, data, reply, flags);
    }

    protected boolean zaa(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The default reports every code as unhandled; subclasses override this to handle their
        // own calls.
        return false;
    }
}
