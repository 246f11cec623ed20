// Stand-in for Realm's OrderedCollectionChangeSet. The app's listener reads nothing from it, so
// the in-process store passes null in its place (RealmResults says when listeners run).
package io.realm;

public interface OrderedCollectionChangeSet {
}
