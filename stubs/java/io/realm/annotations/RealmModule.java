// Stand-in for Realm's @RealmModule annotation: RealmConfiguration.Builder.modules reads its
// classes at run time to know which model classes make up the schema of the in-process store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes();
}
