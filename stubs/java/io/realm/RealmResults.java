// Stand-in for Realm's RealmResults: the rows a RealmQuery of the in-process store (see Realm)
// found. It holds the rows of query time; once a listener is added it is watched, and after each
// commit it runs its query again on its thread's Looper and, if the rows differ, takes them and
// calls its listeners. The change set passed to them is null: the app reads nothing from it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> rows;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    RealmResults(Realm realm, RealmQuery<E> query, List<E> rows) {
        this.realm = realm;
        this.query = query;
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Valid while the Realm it came from is open.
     */
    public boolean isValid() {
        return !realm.isClosed();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null.");
        }
        handler();
        listeners.add(listener);
        realm.store.watch(this);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unwatch(this);
        }
    }

    /**
     * Deletes these rows from the store (inside a write transaction) and empties this result.
     */
    public void deleteAllFromRealm() {
        realm.delete(rows);
        rows.clear();
    }

    void loadAsync() {
        handler().post(() -> {
            if (!isValid()) {
                return;
            }
            rows.clear();
            rows.addAll(query.run());
            notifyListeners();
        });
    }

    /**
     * Called by the store after a commit, from the committing thread.
     */
    void postRefresh() {
        handler.post(() -> {
            if (!isValid() || listeners.isEmpty()) {
                return;
            }
            List<E> fresh = query.run();
            if (sameRows(fresh)) {
                return;
            }
            rows.clear();
            rows.addAll(fresh);
            notifyListeners();
        });
    }

    private boolean sameRows(List<E> fresh) {
        if (fresh.size() != rows.size()) {
            return false;
        }
        for (int i = 0; i < fresh.size(); i++) {
            // The store replaces a row's object when it is updated, so identity tells a change.
            if (fresh.get(i) != rows.get(i)) {
                return false;
            }
        }
        return true;
    }

    private void notifyListeners() {
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this, null);
        }
    }

    private Handler handler() {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Listeners and async queries need a Looper thread.");
            }
            handler = new Handler(looper);
        }
        return handler;
    }
}
