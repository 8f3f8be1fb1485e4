// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import java.util.function.Function;
import java.util.function.Predicate;

/** A condition on a stored object's values, made by a Property and joined with and. */
public class QueryCondition<T> {
    private final Predicate<Function<Property<?>, Object>> test;

    @Internal
    public QueryCondition(Property<T> property, Predicate<Object> valueTest) {
        this(values -> valueTest.test(values.apply(property)));
    }

    private QueryCondition(Predicate<Function<Property<?>, Object>> test) {
        this.test = test;
    }

    public QueryCondition<T> and(QueryCondition<T> other) {
        return new QueryCondition<>(test.and(other.test));
    }

    /** values gives the stored value of each property of the object tested. */
    @Internal
    public boolean matches(Function<Property<?>, Object> values) {
        return test.test(values);
    }
}
