/*
 * Client-side Binder proxy that fetches the version string from a remote IVersionService in one
 * transaction.
 */
package com.ai.suite.update;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class VersionServiceProxy implements IVersionService {
    public static IVersionService fallbackService;
    private IBinder binder;

    public VersionServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public String getVersion() throws RemoteException {
        String value;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("");

            // The reply is read when the transaction was handled or no default implementation
            // exists; the call goes to the default locally only when transact returns false and a
            // default is set.
            if (this.binder.transact(RemoteServiceStub.TRANSACTION_getVersion, data, reply, 0) || RemoteServiceStub.getDefaultImpl() == null) {
                // readException rethrows any exception the remote side wrote before the string is
                // read.
                reply.readException();
                value = reply.readString();
            } else {
                value = RemoteServiceStub.getDefaultImpl().getVersion();
            }
        } finally {
            // Both parcels are recycled even when the call throws.
            reply.recycle();
            data.recycle();
        }

        return value;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public String getInterfaceDescriptor() {
        return "";
    }
}
