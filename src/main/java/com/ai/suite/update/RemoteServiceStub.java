/*
 * A server-side Binder stub for IVersionService: subclasses supply getVersion. onTransact answers
 * code 1 by checking the interface token and writing the result string, answers interface queries
 * with the descriptor, and passes other codes to Binder. asInterface returns the local object when
 * the binder is in the same process and otherwise wraps it in VersionServiceProxy. A fallback
 * implementation can be registered once in VersionServiceProxy.fallbackService.
 */
package com.ai.suite.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements IVersionService {
    private static final String DESCRIPTOR = "";
    public static final int TRANSACTION_getVersion = 1;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_getVersion) {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Rejects a call whose parcel header names a different interface token.
        data.enforceInterface(DESCRIPTOR);
        String _result = getVersion();
        // The no-exception header must come before the string so the reading side can consume both
        // in order.
        reply.writeNoException();
        reply.writeString(_result);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public RemoteServiceStub() {
        // Registers this object under the descriptor so queryLocalInterface finds it in the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IVersionService getDefaultImpl() {
        return VersionServiceProxy.fallbackService;
    }

    public static IVersionService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A same-process binder is returned directly with no parceling; a remote one gets a proxy.
        if (iin != null && (iin instanceof IVersionService)) {
            return (IVersionService) iin;
        }
        return new VersionServiceProxy(obj);
    }

    public static boolean setDefaultImpl(IVersionService impl) {
        // A second registration throws, so only the first non-null impl is kept; null is refused
        // with false.
        if (VersionServiceProxy.fallbackService != null) {
            throw new IllegalStateException(FileTextReader.xorDecode(""));
        } else if (impl == null) {
            return false;
        } else {
            VersionServiceProxy.fallbackService = impl;
            return true;
        }
    }
}
