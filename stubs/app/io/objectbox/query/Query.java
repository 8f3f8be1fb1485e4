// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.SubscriptionBuilder;
import java.io.Closeable;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/** A built query; each call reads the box as it is now. Closed, it can no longer run. */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition condition;
    private final Comparator<Function<Property<?>, Object>> order;
    private volatile boolean closed;

    Query(Box<T> box, QueryCondition condition, Comparator<Function<Property<?>, Object>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        checkOpen();
        return box.find(condition, order, 0);
    }

    public T findFirst() {
        checkOpen();
        List<T> first = box.find(condition, order, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        checkOpen();
        return box.count(condition);
    }

    /** Removes the matching objects and returns how many. */
    public long remove() {
        checkOpen();
        return box.remove(condition);
    }

    /** Observers get find()'s results now and after each change of the box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        checkOpen();
        return new SubscriptionBuilder<>(observer -> box.subscribe(this, observer));
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This query is closed");
        }
    }
}
