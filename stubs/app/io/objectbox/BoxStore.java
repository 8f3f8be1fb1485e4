// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

import io.objectbox.internal.ObjectBoxThreadPool;
import io.objectbox.model.PropertyFlags;
import java.io.Closeable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * The store: one box per entity class, each kept in a file of the store's directory. One write
 * runs at a time (the store is the lock); a write that throws is rolled back, and when the outermost
 * one ends the changed boxes are saved and their observers told.
 */
public class BoxStore implements Closeable {
    final File directory;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<String, List<String>> replaceOnConflict = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Set<Box<?>> changed = new LinkedHashSet<>();
    private final ObjectBoxThreadPool threadPool = new ObjectBoxThreadPool();
    private int writes;
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        directory = builder.directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create the store directory " + directory);
        }
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        int replace = PropertyFlags.UNIQUE | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE;
        for (String line : new String(builder.model, StandardCharsets.UTF_8).split("\\n")) {
            String[] part = line.split(" ");
            if (part.length == 3 && (Integer.parseInt(part[2]) & replace) == replace) {
                replaceOnConflict.computeIfAbsent(part[0], k -> new ArrayList<>()).add(part[1]);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not an entity of this store");
            }
            List<String> unique = replaceOnConflict.get(info.getDbName());
            box = new Box<>(this, info, unique != null ? unique : new ArrayList<>());
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTx(Runnable runnable) {
        write(runnable);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        closed = true;
        threadPool.shutdown();
    }

    synchronized void write(Runnable body) {
        checkOpen();
        writes++;
        boolean done = false;
        try {
            body.run();
            done = true;
        } finally {
            if (--writes == 0) {
                try {
                    for (Box<?> box : changed) {
                        box.endWrite(done);
                    }
                } finally {
                    changed.clear();
                }
            }
        }
    }

    /** Called by a box before its first change in a write. */
    synchronized void changing(Box<?> box) {
        if (changed.add(box)) {
            box.beginWrite();
        }
    }

    void publish(Runnable delivery) {
        try {
            threadPool.execute(delivery);
        } catch (RejectedExecutionException storeClosed) {
            // The store is closed: observers get nothing more.
        }
    }

    synchronized void checkOpen() {
        if (closed) {
            throw new IllegalStateException("The store is closed");
        }
    }
}
