// Stand-in for Realm (io.realm.Realm): a small in-process store, because Realm's artifacts ship
// Android-only native code and need its bytecode enhancer, so they cannot run on a JVM. Only the
// members the app calls. Objects are copies of the models (fields by reflection, RealmStore),
// kept across restarts in the file the configuration names under the app's files dir.
// Threads: getDefaultInstance gives each thread one shared, counted instance; a write
// transaction holds the store's lock from begin to commit/cancel. executeTransactionAsync runs
// the transaction at once on its own instance and posts the callbacks to the calling thread's
// Looper, so they arrive after the caller returns (and tests see them after idling the Looper).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final String TAG = "Realm";

    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    private static Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private int openCount = 1;
    /**
     * Changes of the open write transaction, per class and key; null outside a transaction.
     */
    private Map<Class<?>, LinkedHashMap<Object, Object>> pending;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return applicationContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration is required.");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration() first.");
        }
        Realm realm = THREAD_INSTANCE.get();
        if (realm != null && realm.configuration == configuration) {
            realm.openCount++;
            return realm;
        }
        realm = new Realm(configuration);
        THREAD_INSTANCE.set(realm);
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (pending != null) {
            throw new IllegalStateException("This Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        pending = new HashMap<>();
    }

    public void commitTransaction() {
        checkInTransaction();
        Map<Class<?>, LinkedHashMap<Object, Object>> changes = pending;
        pending = null;
        try {
            store.commit(changes);
        } finally {
            store.writeLock.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        pending = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return pending != null;
    }

    /**
     * Stores a copy of the object, replacing the row with the same primary key, and returns the
     * stored copy.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        @SuppressWarnings("unchecked")
        E stored = (E) put(object, true);
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /**
     * Stores a copy of the object; a row with the same primary key must not exist yet.
     */
    public void insert(RealmModel object) {
        put(object, false);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            put(object, true);
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null.");
        }
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException("Callbacks of an async transaction need a Looper thread.");
        }

        RealmAsyncTask task = new RealmAsyncTask();
        Throwable failure = null;
        Realm realm = new Realm(configuration);
        try {
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (Throwable e) {
            failure = e;
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            realm.close();
        }

        if (failure != null && onError == null) {
            Log.e(TAG, "Async transaction failed.", failure);
        }
        if (looper == null) {
            return task;
        }
        final Throwable error = failure;
        new Handler(looper).post(() -> {
            if (task.isCancelled()) {
                return;
            }
            if (error == null && onSuccess != null) {
                onSuccess.onSuccess();
            } else if (error != null && onError != null) {
                onError.onError(error);
            }
        });
        return task;
    }

    /**
     * Each getDefaultInstance on a thread needs its own close; the instance closes with the last.
     * An open write transaction is cancelled then.
     */
    public void close() {
        if (openCount == 0) {
            Log.w(TAG, "Realm is already closed.");
            return;
        }
        openCount--;
        if (openCount > 0) {
            return;
        }
        if (pending != null && store.writeLock.isHeldByCurrentThread()) {
            cancelTransaction();
        }
        pending = null;
        store.unwatchAll(this);
        if (THREAD_INSTANCE.get() == this) {
            THREAD_INSTANCE.remove();
        }
    }

    public boolean isClosed() {
        return openCount == 0;
    }

    List<Object> rows(Class<?> clazz) {
        checkOpen();
        return store.rows(clazz, pending);
    }

    void delete(Collection<?> rows) {
        checkInTransaction();
        for (Object row : rows) {
            Object key = store.keyOf(row, pending);
            if (store.contains(row.getClass(), key, pending)) {
                changes(row.getClass()).put(key, RealmStore.DELETED);
            }
        }
    }

    private Object put(RealmModel object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInSchema(object.getClass());
        RealmStore.Model model = RealmStore.model(object.getClass());
        Object copy = model.copy(object);
        Object key = model.newKey(copy);
        if (!update && model.primaryKey != null && store.contains(object.getClass(), key, pending)) {
            throw new IllegalArgumentException("Primary key value already exists: " + key + " in "
                    + object.getClass().getName() + ".");
        }
        changes(object.getClass()).put(key, copy);
        return copy;
    }

    private LinkedHashMap<Object, Object> changes(Class<?> clazz) {
        LinkedHashMap<Object, Object> changes = pending.get(clazz);
        if (changes == null) {
            changes = new LinkedHashMap<>();
            pending.put(clazz, changes);
        }
        return changes;
    }

    private void checkOpen() {
        if (openCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
