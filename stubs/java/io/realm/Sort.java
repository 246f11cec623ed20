// Stand-in for Realm's Sort: the order RealmQuery.sort applies in the in-process store.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
