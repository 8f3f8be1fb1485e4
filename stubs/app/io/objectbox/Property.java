// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

import io.objectbox.query.QueryBuilder.StringOrder;
import io.objectbox.query.QueryCondition;
import java.util.Objects;

/** A property of an entity (its Java field name), and the query conditions made on it. */
public class Property<T> {
    /**
     * Describes one entity property and builds query conditions on it as Java tests of that
     * property's stored value; the string conditions match only a value that is a String.
     */
    public final EntityInfo<T> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    /**
     * converterClass and customType are ignored in this stub, unlike ObjectBox, whose Property
     * keeps them in fields.
     */
    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName, Class<?> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    public QueryCondition<T> equal(String value) {
        return equal(value, StringOrder.CASE_SENSITIVE);
    }

    public QueryCondition<T> equal(String value, StringOrder order) {
        return new QueryCondition<>(this, v -> v instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? v.equals(value) : ((String) v).equalsIgnoreCase(value)));
    }

    /** As in ObjectBox, a null value matches no condition, notEqual included. */
    public QueryCondition<T> notEqual(String value) {
        return new QueryCondition<>(this, v -> v instanceof String && !v.equals(value));
    }

    public QueryCondition<T> contains(String value, StringOrder order) {
        return new QueryCondition<>(this, v -> v instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? ((String) v).contains(value) : ((String) v).toLowerCase().contains(value.toLowerCase())));
    }

    public QueryCondition<T> equal(long value) {
        return new QueryCondition<>(this, v -> v instanceof Number && ((Number) v).longValue() == value);
    }

    public QueryCondition<T> equal(boolean value) {
        return new QueryCondition<>(this, v -> Objects.equals(v, value));
    }
}
