// Stand-in for Realm's RealmQuery: conditions, grouping and sort over the rows of the in-process
// store (see Realm), evaluated against the models' fields by reflection. Only the members the app
// calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Tests every condition against each row in Java and sorts the matched list afterwards, in place
 * of Realm's native query engine; conditions are joined only with AND, since no or() is offered as
 * in Realm.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmStore.Model model;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    /**
     * Conditions are joined with AND, and no OR is offered, so a group only has to be balanced.
     */
    private int openGroups;
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.model = RealmStore.model(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return addCondition(fieldName, value, false);
    }

    public RealmQuery<E> beginGroup() {
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new IllegalStateException("endGroup() without a matching beginGroup().");
        }
        openGroups--;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = model.field(fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * The matching rows as they are now; the result changes later only to notify its listeners.
     */
    public RealmResults<E> findAll() {
        // Without a listener this list never refreshes, unlike Realm, whose results on a Looper
        // thread update after each commit.
        return new RealmResults<>(realm, this, run());
    }

    /**
     * Returns an empty, unloaded result at once; it loads on the calling thread's Looper and then
     * calls its listeners, also when nothing matched.
     */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, this, new ArrayList<>());
        results.loadAsync();
        return results;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run() {
        if (openGroups != 0) {
            throw new IllegalStateException("A group opened with beginGroup() was not closed.");
        }
        List<E> rows = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            if (matches(row)) {
                rows.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = Comparator.comparing(row -> value(sortField, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparable value(Field field, Object row) {
        return (Comparable) model.get(field, row);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value, boolean equal) {
        Field field = model.field(fieldName);
        if (value != null && !compatible(field.getType(), value)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of the type of " + value + ".");
        }
        conditions.add(row -> same(model.get(field, row), value) == equal);
        return this;
    }

    private static boolean compatible(Class<?> type, Object value) {
        if (value instanceof Number) {
            return type == int.class || type == Integer.class || type == long.class || type == Long.class;
        }
        if (value instanceof Boolean) {
            return type == boolean.class || type == Boolean.class;
        }
        return type == value.getClass();
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(stored, value);
    }
}
