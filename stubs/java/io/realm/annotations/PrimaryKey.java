// Stand-in for Realm's @PrimaryKey annotation: read at run time by the in-process store in
// io.realm (Realm itself cannot run on a JVM); the marked field decides update versus insert.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
