// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The objects of one entity class: each stored as the values of its fields, by id, and saved to
 * "DbName.box" in the store's directory (Java serialization). Reads give new objects, built
 * through the constructor that takes every field in order (a Kotlin data class's) or the no-arg
 * one. A put of a value that a unique-replace property already holds removes the older object.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final File file;
    private final Field[] fields;
    private final Map<String, Integer> fieldIndex = new HashMap<>();
    private final int idIndex;
    private final int[] replaceOnConflict;
    private final Constructor<T> constructor;
    private final boolean takesAllFields;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Every object of the box is held in memory in this map, keyed by id, so reads never go to
     * disk; ObjectBox instead reads objects from its memory-mapped native database.
     */
    private TreeMap<Long, Object[]> rows = new TreeMap<>();
    private long lastId;
    private TreeMap<Long, Object[]> rowsBeforeWrite;
    private long lastIdBeforeWrite;
    private Map<Integer, Map<Object, Long>> uniqueIndex;

    Box(BoxStore store, EntityInfo<T> info, List<String> replaceOnConflict) {
        this.store = store;
        this.info = info;
        this.file = new File(store.directory, info.getDbName() + ".box");
        List<Field> stored = new ArrayList<>();
        for (Field field : info.getEntityClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fieldIndex.put(field.getName(), stored.size());
                stored.add(field);
            }
        }
        fields = stored.toArray(new Field[0]);
        idIndex = index(info.getIdProperty().name);
        this.replaceOnConflict = replaceOnConflict.stream().mapToInt(this::index).toArray();
        constructor = constructorOf(info.getEntityClass());
        constructor.setAccessible(true);
        takesAllFields = constructor.getParameterCount() > 0;
        load();
    }

    public long put(T entity) {
        return putAll(Collections.singletonList(entity));
    }

    public void put(Collection<T> entities) {
        putAll(entities);
    }

    private long putAll(Collection<T> entities) {
        long[] id = new long[1];
        store.write(() -> {
            store.changing(this);
            Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(store), 0, store);
            for (T entity : entities) {
                id[0] = cursor.put(entity);
                Object[] row = valuesOf(entity);
                for (int unique : replaceOnConflict) {
                    Object value = row[unique];
                    Long other = value == null ? null : uniqueIndex(unique).put(value, id[0]);
                    if (other != null && other != id[0] && rows.containsKey(other)
                            && value.equals(rows.get(other)[unique])) {
                        rows.remove(other);
                    }
                }
                rows.put(id[0], row);
            }
        });
        return id[0];
    }

    public T get(long id) {
        synchronized (store) {
            store.checkOpen();
            Object[] row = rows.get(id);
            return row == null ? null : entityOf(row);
        }
    }

    public List<T> getAll() {
        return find(null, null, 0);
    }

    public long count() {
        synchronized (store) {
            store.checkOpen();
            return rows.size();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean remove(long id) {
        boolean[] removed = new boolean[1];
        store.write(() -> {
            store.changing(this);
            removed[0] = rows.remove(id) != null;
        });
        return removed[0];
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public void removeAll() {
        store.write(() -> {
            store.changing(this);
            rows.clear();
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** The objects that match, in the given order (else by id); at most limit of them unless 0. */
    @Internal
    public List<T> find(QueryCondition condition, Comparator<Function<Property<?>, Object>> order, int limit) {
        synchronized (store) {
            store.checkOpen();
            List<T> found = new ArrayList<>();
            for (Object[] row : matching(condition, order)) {
                if (limit > 0 && found.size() == limit) {
                    break;
                }
                found.add(entityOf(row));
            }
            return found;
        }
    }

    @Internal
    public long count(QueryCondition condition) {
        synchronized (store) {
            store.checkOpen();
            return matching(condition, null).size();
        }
    }

    @Internal
    public long remove(QueryCondition condition) {
        long[] removed = new long[1];
        store.write(() -> {
            store.changing(this);
            for (Object[] row : matching(condition, null)) {
                rows.remove((Long) row[idIndex]);
                removed[0]++;
            }
        });
        return removed[0];
    }

    /** Tells the observer the query's results now and after each change of this box. */
    @Internal
    public DataSubscription subscribe(Query<T> query, DataObserver<List<T>> observer) {
        Subscription subscription = new Subscription(query, observer);
        subscriptions.add(subscription);
        subscription.publish();
        return subscription;
    }

    /** Gives out the id a put stores an object under: the next one for 0, else the object's own. */
    long idFor(long id) {
        if (id == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, id);
        return id;
    }

    void beginWrite() {
        rowsBeforeWrite = new TreeMap<>(rows);
        lastIdBeforeWrite = lastId;
    }

    void endWrite(boolean done) {
        if (!done) {
            rows = rowsBeforeWrite;
            lastId = lastIdBeforeWrite;
            uniqueIndex = null;
        }
        rowsBeforeWrite = null;
        if (done) {
            save();
            for (Subscription subscription : subscriptions) {
                subscription.publish();
            }
        }
    }

    /**
     * Each query scans every row and evaluates the condition in Java, then sorts the matches;
     * ObjectBox runs queries in its native core and can use property indexes.
     */
    private List<Object[]> matching(QueryCondition condition, Comparator<Function<Property<?>, Object>> order) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows.values()) {
            if (condition == null || condition.matches(valuesOf(row))) {
                found.add(row);
            }
        }
        if (order != null) {
            found.sort((a, b) -> order.compare(valuesOf(a), valuesOf(b)));
        }
        return found;
    }

    private Function<Property<?>, Object> valuesOf(Object[] row) {
        return property -> row[index(property.name)];
    }

    private int index(String fieldName) {
        Integer index = fieldIndex.get(fieldName);
        if (index == null) {
            throw new IllegalArgumentException(info.getEntityName() + " has no field " + fieldName);
        }
        return index;
    }

    private Map<Object, Long> uniqueIndex(int field) {
        if (uniqueIndex == null) {
            uniqueIndex = new HashMap<>();
            for (int unique : replaceOnConflict) {
                Map<Object, Long> index = new HashMap<>();
                rows.forEach((id, row) -> {
                    if (row[unique] != null) {
                        index.put(row[unique], id);
                    }
                });
                uniqueIndex.put(unique, index);
            }
        }
        return uniqueIndex.get(field);
    }

    private Object[] valuesOf(T entity) {
        Object[] row = new Object[fields.length];
        try {
            for (int i = 0; i < fields.length; i++) {
                row[i] = fields[i].get(entity);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private Constructor<T> constructorOf(Class<T> type) {
        Class<?>[] fieldTypes = Arrays.stream(fields).map(Field::getType).toArray(Class<?>[]::new);
        for (Constructor<?> candidate : type.getDeclaredConstructors()) {
            if (Arrays.equals(candidate.getParameterTypes(), fieldTypes)) {
                return (Constructor<T>) candidate;
            }
        }
        try {
            return type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " needs a no-arg or an all-fields constructor", e);
        }
    }

    private T entityOf(Object[] row) {
        try {
            if (takesAllFields) {
                return constructor.newInstance(row);
            }
            T entity = constructor.newInstance();
            for (int i = 0; i < fields.length; i++) {
                fields[i].set(entity, row[i]);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + info.getEntityName() + " from its stored values", e);
        }
    }

    /**
     * Each committed write rewrites the whole box, with every object, to one Java-serialized file;
     * ObjectBox keeps objects in its own native database files.
     */
    private void save() {
        File temporary = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temporary))) {
            out.writeLong(lastId);
            out.writeObject(fieldIndex.keySet().stream().sorted(Comparator.comparing(fieldIndex::get))
                    .toArray(String[]::new));
            for (Object[] row : rows.values()) {
                out.writeObject(row);
            }
            out.close();
            Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }

    /** Reads the saved objects back; fields are matched by name, a field not saved gets its default. */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            lastId = in.readLong();
            String[] saved = (String[]) in.readObject();
            while (true) {
                Object[] savedRow;
                try {
                    savedRow = (Object[]) in.readObject();
                } catch (EOFException end) {
                    break;
                }
                Object[] row = new Object[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    row[i] = defaultOf(fields[i].getType());
                }
                for (int i = 0; i < saved.length; i++) {
                    Integer index = fieldIndex.get(saved[i]);
                    if (index != null) {
                        row[index] = savedRow[i];
                    }
                }
                rows.put((Long) row[idIndex], row);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        return null;
    }

    private final class Subscription implements DataSubscription {
        private final Query<T> query;
        private final DataObserver<List<T>> observer;
        private volatile boolean canceled;

        Subscription(Query<T> query, DataObserver<List<T>> observer) {
            this.query = query;
            this.observer = observer;
        }

        void publish() {
            store.publish(() -> {
                if (canceled) {
                    return;
                }
                List<T> results;
                try {
                    results = query.find();
                } catch (IllegalStateException closed) {
                    return;
                }
                observer.onData(results);
            });
        }

        @Override
        public void cancel() {
            canceled = true;
            subscriptions.remove(this);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
