// Stand-in for Realm's RealmModel: the type of the model classes that the in-process store in
// this package keeps (Realm itself ships Android-only native code and cannot run on a JVM).
package io.realm;

public interface RealmModel {
}
