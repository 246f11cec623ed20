/*
 * A Binder interface with one call that returns a version string, callable across processes.
 */
package com.ai.suite.update;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVersionService extends IInterface {

    String getVersion() throws RemoteException;
}
