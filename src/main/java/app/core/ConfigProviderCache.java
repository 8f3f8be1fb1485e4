/*
 * Keeps one cached key/value configuration reader per provider URI. getOrCreate is synchronized on
 * the class and returns the instance already stored for a URI. Otherwise it builds a new one and
 * stores it only after its content observer registers. clearAll unregisters every stored observer
 * and empties the store. loadConfig reads the map lazily with double-checked locking on the
 * volatile config field, so the query runs once per instance as long as it yields a non-null map.
 */
package app.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** Class for reading configuration from ContentProvider. */
public final class ConfigProviderCache {
    public static final String[] columns = {"key", "value"};

    public final Object lock = new Object();
    public final ArrayList observers = new ArrayList<>();
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable changeCallback;
    public final ConfigContentObserver observer;
    public volatile Map config;

    public ConfigProviderCache(ContentResolver resolver, Uri uri, Runnable changeCallback) {
        super();
        if (resolver == null) {
            throw new NullPointerException();
        }
        if (uri == null) {
            throw new NullPointerException();
        }
        this.resolver = resolver;
        this.uri = uri;
        this.changeCallback = changeCallback;
        this.observer = new ConfigContentObserver(this);
    }

    public static final IndexedMap instances = new IndexedMap(0);

    /**
     * Get a cached instance.
     *
     * @return the cached instance, or a new one that is cached once its observer is registered.
     *     Returns null if the instance cannot be created.
     */
    public static synchronized ConfigProviderCache getOrCreate(
            ContentResolver resolver, Uri uri, Runnable changeCallback) {
        // A cached instance is returned as is and keeps the resolver and callback of the call that
        // created it; those arguments of later calls are ignored.
        ConfigProviderCache instance = (ConfigProviderCache) instances.get(uri);
        if (instance == null) {
            try {
                instance = new ConfigProviderCache(resolver, uri, changeCallback);
            } catch (SecurityException e) {
                return null;
            }
            try {
                // If registration throws SecurityException, the instance is still returned but
                // left uncached, so the next call for the same URI builds another one.
                resolver.registerContentObserver(uri, false /* notifyForDescendants */,
                        instance.observer);
                instances.put(uri, instance);
            } catch (SecurityException e) {
                // The instance is still returned, but it is not cached.
            }
        }
        return instance;
    }

    /** Clear all the caches. */
    public static synchronized void clearAll() {
        for (ConfigProviderCache loader : (Iterable<ConfigProviderCache>) instances.values()) {
            // Each observer is detached before the map is cleared, so no dropped instance keeps
            // receiving change notifications.
            loader.resolver.unregisterContentObserver(loader.observer);
        }
        instances.clear();
    }

    public final Map loadConfig() {
        Map config = this.config;
        // The fast path reads the volatile field once without locking. The second read inside the
        // lock stops two threads that both saw null from querying twice.
        if (config == null) {
            synchronized (lock) {
                config = this.config;
                if (config == null) {
                    // Disk reads are allowed on this thread only during the query, and the old
                    // policy is restored in finally even when the query fails.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        IndexedTask query = new IndexedTask(16, this);
                        Map loaded;
                        try {
                            loaded = (Map) query.call();
                        } catch (SecurityException e) {
                            // Retry with this process's own identity.
                            long id = Binder.clearCallingIdentity();
                            try {
                                loaded = (Map) query.call();
                            } finally {
                                // Restoring in finally puts the caller's identity back even when
                                // the retry throws; that exception then reaches the outer catch.
                                Binder.restoreCallingIdentity(id);
                            }
                        }
                        config = loaded;
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        Log.w("ConfigurationContentLdr", "Unable to query ContentProvider, using "
                                + "default values", e);
                        // A failure caches an empty map, so later calls return it without querying
                        // the provider again.
                        config = Collections.emptyMap();
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    this.config = config;
                }
            }
        }
        // If the query returned null, nothing non-null is cached and the next call queries again;
        // callers still get an empty map rather than null.
        return config != null ? config : (Map) Collections.emptyMap();
    }

}
