/*
 * Writes lists of ShopAnnuity objects to the default Realm with an async transaction that inserts
 * new objects or updates existing ones. The Realm is opened in the constructor and closed by
 * cancel, so a manager cannot be used again after cancel. Listeners have to be set before
 * insertOrUpdate, because they are read at the moment of the call.
 */
package kr.co.beltaro.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.model.ShopAnnuity;

public class ShopAnnuityManager implements RealmManager<ShopAnnuity> {
    private static final String TAG = "ShopAnnuityManager";
    private final Realm realm;
    private RealmAsyncTask realmAsyncTask;
    private Realm.Transaction.OnError onErrorListener;
    private Realm.Transaction.OnSuccess onSuccessListener;

    public ShopAnnuityManager() {
        // Opened on the constructing thread; async transactions from this instance report back to
        // that thread.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void cancel() {
        // Stops a pending async write first, then rolls back any open transaction and closes the
        // Realm.
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }

        if (realm != null) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            if (!realm.isClosed()) {
                realm.close();
            }
        }
    }

    @Override
    public void insertOrUpdate(List<ShopAnnuity> data) {
        Log.d(TAG, "insertOrUpdate onSuccessListener: " + onSuccessListener);
        Log.d(TAG, "insertOrUpdate onErrorListener: " + onErrorListener);

        MyTransaction transaction = new MyTransaction(data);
        // Only the latest task is kept, so if insertOrUpdate is called twice, cancel can only stop
        // the second write.
        realmAsyncTask = realm.executeTransactionAsync(transaction, onSuccessListener, onErrorListener);
    }

    @Override
    public void insertOrUpdate(ShopAnnuity model) {
        // A single object is not written: the method only logs an error and returns.
        try {
            throw new IllegalStateException("Does not support single object. Use inserOrUpdate(List<Model>) instead.");
        } catch (Exception e) {
            Log.e(TAG, "예외발생:insertOrUpdate...");
        }
    }

    @Override
    public void setOnErrorListener(Realm.Transaction.OnError listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnSuccessListener(Realm.Transaction.OnSuccess onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Replaces the task that cancel will try to stop.
     */
    public void setRealmAsyncTask(RealmAsyncTask realmAsyncTask) {
        this.realmAsyncTask = realmAsyncTask;
    }


    private class MyTransaction implements Realm.Transaction {
        private final List<ShopAnnuity> shops;

        public MyTransaction(List<ShopAnnuity> shops) {
            this.shops = new ArrayList<>();

            for (int i = 0; i < this.shops.size(); i++) {
                this.shops.remove(i);
            }
            // The rows are copied into this list, so later changes to the caller's list do not
            // affect the queued write.
            this.shops.addAll(shops);
        }

        @Override
        public void execute(Realm realm) {
            realm.insertOrUpdate(shops);
        }
    }
}
