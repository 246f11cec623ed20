// Stand-in for Realm's RealmObject: the base class of the app's models. The in-process store in
// this package reads and writes the subclasses' fields by reflection; the app calls no member here.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
