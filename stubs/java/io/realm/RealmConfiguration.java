// Stand-in for Realm's RealmConfiguration: names the file (under the app's files dir) in which the
// in-process store of this package keeps its objects, the schema version and the model classes.
package io.realm;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import io.realm.annotations.RealmModule;

/**
 * Holds only a file, a schema version, the model classes and the delete flag, unlike Realm's
 * configuration, which offers more options.
 */
public final class RealmConfiguration {
    private final File file;
    private final long schemaVersion;
    private final Set<Class<?>> modelClasses;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.file = new File(builder.directory, builder.name);
        this.schemaVersion = builder.schemaVersion;
        this.modelClasses = Collections.unmodifiableSet(builder.modelClasses);
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    File getFile() {
        return file;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Empty when no module was given: then every RealmModel class may be stored.
     */
    Set<Class<?>> getModelClasses() {
        return modelClasses;
    }

    boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private final Set<Class<?>> modelClasses = new LinkedHashSet<>();
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            this.directory = Realm.getApplicationContext().getFilesDir();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty file name is required.");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Schema version must be 0 or more: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Takes one module per call and adds its classes to those of earlier calls, unlike Realm,
         * whose modules() also takes more modules as varargs and replaces the set given before.
         */
        public Builder modules(Object module) {
            RealmModule realmModule = module.getClass().getAnnotation(RealmModule.class);
            if (realmModule == null) {
                throw new IllegalArgumentException(module.getClass().getName() + " is not annotated with @RealmModule.");
            }
            modelClasses.addAll(Arrays.asList(realmModule.classes()));
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
