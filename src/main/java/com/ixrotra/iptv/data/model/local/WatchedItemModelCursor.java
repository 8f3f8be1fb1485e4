/*
 * Writes WatchedItemModel objects into the ObjectBox store. put packs contentType and videoUrl as
 * strings, and streamId and watchedAt as longs, with the entity id into one native collect call.
 * It then stores the returned id back on the entity. Property ids are read once from
 * WatchedItemModel_, and the nested Factory gives the store a cursor for each transaction.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class WatchedItemModelCursor extends Cursor<WatchedItemModel> {
    private static final WatchedItemModel_.WatchedItemModelIdGetter ID_GETTER = WatchedItemModel_.__ID_GETTER;
    private static final int __ID_contentType = WatchedItemModel_.contentType.id;
    private static final int __ID_streamId = WatchedItemModel_.streamId.id;
    private static final int __ID_videoUrl = WatchedItemModel_.videoUrl.id;
    private static final int __ID_watchedAt = WatchedItemModel_.watchedAt.id;

    public WatchedItemModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, WatchedItemModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WatchedItemModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WatchedItemModel entity) {
        String contentType = entity.getContentType();
        // A null string is sent with id 0, so its slot stays unused.
        int __id1 = contentType != null ? __ID_contentType : 0;
        String videoUrl = entity.getVideoUrl();
        // Flag 3 both starts and completes the put in this one call. The two spare string slots,
        // the byte-array slot, the third long slot and all the int, float and double slots get id
        // 0. streamId and watchedAt are always sent, even when they are 0, since primitives cannot
        // be null.
        long oId = collect313311(this.cursor, entity.getId(), 3, __id1, contentType, videoUrl != null ? __ID_videoUrl : 0, videoUrl, 0, null, 0, null, __ID_streamId, entity.getStreamId(), __ID_watchedAt, entity.getWatchedAt(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing back the id lets a later put of the same object update it.
        entity.setId(oId);
        return oId;
    }

    @Internal
    public static final class Factory implements CursorFactory<WatchedItemModel> {
        @Override
        public Cursor<WatchedItemModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WatchedItemModelCursor(tx, cursor, boxStore);
        }
    }
}
