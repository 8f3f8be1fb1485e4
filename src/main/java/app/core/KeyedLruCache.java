/*
 * LRU cache whose behaviour depends on kind, which the constructor chooses. Kind 1 is built for a
 * ConfigService with capacity 20; on a miss it loads the config from the service's DAO, parses it
 * and stores it through the service. Kind 0 is built for a ColumnWidths with a caller-chosen
 * maximum; it weighs each entry by its size field and hands every removed entry to the owner's
 * secondary cache. Any other combination of kind and method falls back to BaseLruCache.
 */
package app.core;

import coil.memory.MemoryCache$Key;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class KeyedLruCache extends BaseLruCache {
    public final Object owner;
    public final int kind;

    public KeyedLruCache(ConfigService owner) {
        super(20);
        this.kind = 1;
        this.owner = owner;
    }

    public KeyedLruCache(int maxSize, ColumnWidths owner) {
        super(maxSize);
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public Object load(Object key) {
        switch (kind) {
            case 1: {
                String str = (String) key;
                DirectionUtils.checkNotEmpty(str);

                ConfigService service = (ConfigService) owner;
                service.ensureReady();
                DirectionUtils.checkNotEmpty(str);

                ConfigDao configDao = service.store.dao;
                StateChecks.checkInitialized(configDao);
                ConfigRow entity = configDao.findConfig(str);

                // When no row is stored, null is returned and nothing is parsed, logged or cached.
                if (entity == null) {
                    return null;
                }

                EventLogger logger = ((ServiceContext) service.context).logger;
                ServiceContext.ensureInitialized(logger);
                logger.debug.log(str, "Populate EES config from database on cache miss. appId");

                byte[] rawData = (byte[]) entity.data;
                // The row's raw bytes are parsed into a config and passed to putConfig before
                // anything is read back.
                EesConfig configObj = service.parseConfig(str, rawData);

                service.putConfig(str, configObj);
                BaseLruCache cachedMap = service.configCache;

                // The service's config cache is copied into a LinkedHashMap while its lock is
                // held, and the result is taken from that snapshot. The returned value therefore
                // comes from the cache after putConfig, not directly from parseConfig.
                synchronized (cachedMap.lock) {
                    Map mapCopy = new LinkedHashMap(((MapHolder) cachedMap.entries).map.entrySet().size());
                    for (Map.Entry snapshotEntry : (Set<Map.Entry>) ((MapHolder) cachedMap.entries).map.entrySet()) {
                        ((LinkedHashMap) mapCopy).put(snapshotEntry.getKey(), snapshotEntry.getValue());
                    }

                    Object existing = mapCopy.get(str);
                    return (EesConfig) existing;
                }
            }
            default: {
                return super.load(key);
            }
        }
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (kind) {
            case 0: {
                MemoryCache$Key cacheKey = (MemoryCache$Key) key;
                CacheValue result = (CacheValue) value;
                // Kind 0 weighs each entry by CacheValue.size instead of counting it as one.
                return result.size;
            }
            default: {
                return super.sizeOf(key, value);
            }
        }
    }

    @Override
    public void onEntryRemoved(Object key, Object oldValue, Object newValue) {
        switch (kind) {
            case 0: {
                // The removed entry's value, extras and size go to the owner's secondary cache;
                // newValue is not used.
                MemoryCache$Key removedKey = (MemoryCache$Key) key;
                CacheValue removedResult = (CacheValue) oldValue;
                CacheValue newResult = (CacheValue) newValue;
                ((WeakValueStore) ((ColumnWidths) this.owner).secondaryCache).put(
                        removedKey,
                        removedResult.value,
                        removedResult.extras,
                        removedResult.size
                );
                break;
            }
            default: {
                super.onEntryRemoved(key, oldValue, newValue);
                break;
            }
        }
    }
}
