// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import java.util.Comparator;
import java.util.function.Function;

/** Builds a query from a box's condition and the orders given. */
public class QueryBuilder<T> {
    /** How strings compare in a condition. */
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    /** Nulls first; strings without regard to case, as ObjectBox orders them by default. */
    private static final Comparator<Object> VALUE_ORDER = Comparator.nullsFirst((a, b) -> a instanceof String
            ? String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b)
            : compare(a, b));

    private final Box<T> box;
    private final QueryCondition condition;
    private Comparator<Function<Property<?>, Object>> order;

    @Internal
    public QueryBuilder(Box<T> box, QueryCondition condition) {
        this.box = box;
        this.condition = condition;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return orderBy(property, VALUE_ORDER);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return orderBy(property, VALUE_ORDER.reversed());
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }

    private QueryBuilder<T> orderBy(Property<T> property, Comparator<Object> valueOrder) {
        Comparator<Function<Property<?>, Object>> next = Comparator.comparing(values -> values.apply(property),
                valueOrder);
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
