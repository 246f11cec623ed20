// Stand-in for Realm's RealmAsyncTask: the handle of Realm.executeTransactionAsync in the
// in-process store. Cancelling it drops the callbacks that have not been delivered yet.
package io.realm;

public final class RealmAsyncTask {
    private volatile boolean cancelled;

    RealmAsyncTask() {
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
