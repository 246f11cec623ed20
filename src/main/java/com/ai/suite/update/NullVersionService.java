/*
 * An IVersionService that does nothing: it reports a null version and no binder, so callers must
 * handle null for both.
 */
package com.ai.suite.update;

import android.os.IBinder;
import android.os.RemoteException;

public class NullVersionService implements IVersionService {
    @Override
    public String getVersion() throws RemoteException {
        return null;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
