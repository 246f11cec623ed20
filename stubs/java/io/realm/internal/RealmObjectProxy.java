// Stand-in for the interface Realm's build gives its generated model proxies. The in-process
// store in io.realm keeps plain copies of the models and makes no proxies, so nothing implements
// this and ScanResult's "instanceof RealmObjectProxy" check stays false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
