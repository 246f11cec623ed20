// Part of the stand-in for Realm (io.realm): the in-process store behind Realm, RealmQuery and
// RealmResults, because Realm's own artifacts ship Android-only native code and cannot run on a
// JVM. One store per file: tables of model copies keyed by @PrimaryKey, fields read by reflection,
// the whole content saved as JSON in the configuration's file at every commit and read back at
// the first open after a restart.
package io.realm;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {
    private static final String TAG = "RealmStore";

    /**
     * Marks, in a transaction's pending changes, a row deleted by that transaction.
     */
    static final Object DELETED = new Object();

    /**
     * Weak, so a store nobody holds any more (as after a test) can go: its file has every commit.
     */
    private static final Map<String, WeakReference<RealmStore>> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    final RealmConfiguration configuration;
    /**
     * Held from beginTransaction to commit/cancel: one write transaction at a time, as in Realm.
     */
    final ReentrantLock writeLock = new ReentrantLock();

    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private final List<RealmResults<?>> watched = new CopyOnWriteArrayList<>();

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.getFile().getAbsolutePath();
            WeakReference<RealmStore> reference = STORES.get(path);
            RealmStore store = reference == null ? null : reference.get();
            if (store == null) {
                store = new RealmStore(configuration);
                store.load();
                STORES.put(path, new WeakReference<>(store));
            }
            return store;
        }
    }

    static Model model(Class<?> clazz) {
        Model model = MODELS.get(clazz);
        if (model == null) {
            model = new Model(clazz);
            MODELS.put(clazz, model);
        }
        return model;
    }

    void checkInSchema(Class<?> clazz) {
        if (!RealmModel.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException(clazz.getName() + " is not a RealmModel.");
        }
        if (!configuration.getModelClasses().isEmpty() && !configuration.getModelClasses().contains(clazz)) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm.");
        }
    }

    /**
     * The rows of a class as the caller sees them: the committed ones with the caller's pending
     * changes (null outside a transaction) laid over them.
     */
    synchronized List<Object> rows(Class<?> clazz, Map<Class<?>, LinkedHashMap<Object, Object>> pending) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        LinkedHashMap<Object, Object> changes = pending == null ? null : pending.get(clazz);
        List<Object> rows = new ArrayList<>();
        if (table != null) {
            for (Map.Entry<Object, Object> entry : table.entrySet()) {
                Object row = entry.getValue();
                if (changes != null && changes.containsKey(entry.getKey())) {
                    row = changes.get(entry.getKey());
                }
                if (row != DELETED) {
                    rows.add(row);
                }
            }
        }
        if (changes != null) {
            for (Map.Entry<Object, Object> entry : changes.entrySet()) {
                if (entry.getValue() != DELETED && (table == null || !table.containsKey(entry.getKey()))) {
                    rows.add(entry.getValue());
                }
            }
        }
        return rows;
    }

    synchronized boolean contains(Class<?> clazz, Object key, Map<Class<?>, LinkedHashMap<Object, Object>> pending) {
        LinkedHashMap<Object, Object> changes = pending.get(clazz);
        if (changes != null && changes.containsKey(key)) {
            return changes.get(key) != DELETED;
        }
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        return table != null && table.containsKey(key);
    }

    /**
     * The key under which a row is kept: its primary key, or for a class without one the key it
     * was stored under (found by identity).
     */
    synchronized Object keyOf(Object row, Map<Class<?>, LinkedHashMap<Object, Object>> pending) {
        Model model = model(row.getClass());
        if (model.primaryKey != null) {
            return model.get(model.primaryKey, row);
        }
        List<Map<Class<?>, LinkedHashMap<Object, Object>>> sources = new ArrayList<>();
        if (pending != null) {
            sources.add(pending);
        }
        sources.add(tables);
        for (Map<Class<?>, LinkedHashMap<Object, Object>> source : sources) {
            LinkedHashMap<Object, Object> table = source.get(row.getClass());
            if (table == null) {
                continue;
            }
            for (Map.Entry<Object, Object> entry : table.entrySet()) {
                if (entry.getValue() == row) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Applies a transaction's changes and saves the whole store to the configuration's file.
     */
    void commit(Map<Class<?>, LinkedHashMap<Object, Object>> pending) {
        synchronized (this) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> change : pending.entrySet()) {
                LinkedHashMap<Object, Object> table = tables.get(change.getKey());
                if (table == null) {
                    table = new LinkedHashMap<>();
                    tables.put(change.getKey(), table);
                }
                for (Map.Entry<Object, Object> entry : change.getValue().entrySet()) {
                    if (entry.getValue() == DELETED) {
                        table.remove(entry.getKey());
                    } else {
                        table.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            save();
        }
        for (RealmResults<?> results : watched) {
            results.postRefresh();
        }
    }

    /**
     * Results are lists and compare by content, so the watch list goes by identity.
     */
    synchronized void watch(RealmResults<?> results) {
        for (RealmResults<?> each : watched) {
            if (each == results) {
                return;
            }
        }
        watched.add(results);
    }

    synchronized void unwatch(RealmResults<?> results) {
        for (int i = 0; i < watched.size(); i++) {
            if (watched.get(i) == results) {
                watched.remove(i);
                return;
            }
        }
    }

    synchronized void unwatchAll(Realm realm) {
        for (int i = watched.size() - 1; i >= 0; i--) {
            if (watched.get(i).realm == realm) {
                watched.remove(i);
            }
        }
    }

    private String schema() {
        List<String> names = new ArrayList<>();
        for (Class<?> clazz : configuration.getModelClasses()) {
            names.add(model(clazz).signature());
        }
        Collections.sort(names);
        return String.join(";", names);
    }

    private void save() {
        File file = configuration.getFile();
        File temp = new File(file.getPath() + ".tmp");
        try {
            JSONObject content = new JSONObject();
            content.put("schemaVersion", configuration.getSchemaVersion());
            content.put("schema", schema());
            JSONObject classes = new JSONObject();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> table : tables.entrySet()) {
                Model model = model(table.getKey());
                JSONArray rows = new JSONArray();
                for (Object row : table.getValue().values()) {
                    JSONObject json = new JSONObject();
                    for (Field field : model.fields) {
                        Object value = model.get(field, row);
                        json.put(field.getName(), value == null ? JSONObject.NULL : value);
                    }
                    rows.put(json);
                }
                classes.put(table.getKey().getName(), rows);
            }
            content.put("classes", classes);

            File directory = file.getParentFile();
            if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            try (OutputStream out = new FileOutputStream(temp)) {
                out.write(content.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot replace " + file);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not write " + file + ": " + e.getMessage(), e);
        }
    }

    private void load() {
        File file = configuration.getFile();
        if (!file.isFile()) {
            return;
        }
        try {
            JSONObject content = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            long version = content.getLong("schemaVersion");
            String schema = content.getString("schema");
            if (version != configuration.getSchemaVersion() || !schema.equals(schema())) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw new IllegalStateException("Migration is required for " + file + ": stored schema version "
                            + version + ", configured " + configuration.getSchemaVersion() + ".");
                }
                Log.w(TAG, "Schema changed, deleting " + file);
                if (!file.delete()) {
                    throw new IllegalStateException("Could not delete " + file);
                }
                return;
            }
            JSONObject classes = content.getJSONObject("classes");
            for (java.util.Iterator<String> names = classes.keys(); names.hasNext(); ) {
                String name = names.next();
                Class<?> clazz = Class.forName(name, true, RealmStore.class.getClassLoader());
                Model model = model(clazz);
                LinkedHashMap<Object, Object> table = new LinkedHashMap<>();
                JSONArray rows = classes.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    Object row = model.read(rows.getJSONObject(i));
                    table.put(model.newKey(row), row);
                }
                tables.put(clazz, table);
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file + ": " + e.getMessage(), e);
        }
    }

    /**
     * What the store knows of one model class: its stored fields and its primary key.
     */
    static final class Model {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Field primaryKey;

        Model(Class<?> clazz) {
            this.clazz = clazz;
            Field key = null;
            for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class;
                    type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    checkType(field);
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            this.primaryKey = key;
        }

        private static void checkType(Field field) {
            Class<?> type = field.getType();
            if (type != String.class && type != boolean.class && type != Boolean.class && type != int.class
                    && type != Integer.class && type != long.class && type != Long.class) {
                throw new IllegalArgumentException("Field type not supported by this store: " + field);
            }
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName() + ".");
        }

        Object get(Field field, Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The key a new row is stored under; rows without a primary key each get their own.
         */
        Object newKey(Object row) {
            return primaryKey != null ? get(primaryKey, row) : new Object();
        }

        String signature() {
            StringBuilder builder = new StringBuilder(clazz.getName()).append('(');
            for (Field field : fields) {
                builder.append(field.getName()).append(':').append(field.getType().getName());
                if (field == primaryKey) {
                    builder.append('!');
                }
                builder.append(',');
            }
            return builder.append(')').toString();
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor.", e);
            }
        }

        /**
         * A detached copy of the stored fields, so later changes to the caller's object (which
         * FirstInitializer reuses for every row) do not reach the store.
         */
        Object copy(Object source) {
            Object copy = newInstance();
            try {
                for (Field field : fields) {
                    field.set(copy, field.get(source));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return copy;
        }

        Object read(JSONObject json) throws JSONException {
            Object row = newInstance();
            try {
                for (Field field : fields) {
                    if (!json.has(field.getName())) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (json.isNull(field.getName())) {
                        if (!type.isPrimitive()) {
                            field.set(row, null);
                        }
                    } else if (type == String.class) {
                        field.set(row, json.getString(field.getName()));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, json.getBoolean(field.getName()));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, json.getInt(field.getName()));
                    } else {
                        field.set(row, json.getLong(field.getName()));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return row;
        }
    }
}
