// Stand-in for Realm's OrderedRealmCollectionChangeListener: called by RealmResults of the
// in-process store when a result is loaded or a commit has changed it.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
