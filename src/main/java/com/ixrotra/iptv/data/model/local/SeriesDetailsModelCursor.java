/*
 * Writes SeriesDetailsModel objects into the ObjectBox store. The box asks the nested Factory for
 * a cursor bound to a transaction, and put packs the entity's id, its data string and its
 * lastUpdated value into one native collect call. The property ids are read once from
 * SeriesDetailsModel_ into static fields, so that class must agree with the stored model.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SeriesDetailsModelCursor extends Cursor<SeriesDetailsModel> {
    private static final SeriesDetailsModel_.SeriesDetailsModelIdGetter ID_GETTER = SeriesDetailsModel_.__ID_GETTER;
    private static final int __ID_data = SeriesDetailsModel_.data.id;
    private static final int __ID_lastUpdated = SeriesDetailsModel_.lastUpdated.id;

    public SeriesDetailsModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, SeriesDetailsModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SeriesDetailsModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SeriesDetailsModel entity) {
        String data = entity.getData();
        // A null data string is sent with property id 0, which marks that slot as unused.
        int __id1 = data != null ? __ID_data : 0;
        // Flag 3 makes this one call both start and complete the put. The entity id goes in as it
        // is (0 for an object not yet stored), and the store returns the id it used. Values go in
        // as (property id, value) pairs, and every slot this entity lacks gets id 0.
        long oId = collect313311(this.cursor, entity.getId(), 3, __id1, data, 0, null, 0, null, 0, null, __ID_lastUpdated, entity.getLastUpdated(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a copy.
        entity.setId(oId);
        return oId;
    }

    @Internal
    public static final class Factory implements CursorFactory<SeriesDetailsModel> {
        @Override
        public Cursor<SeriesDetailsModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SeriesDetailsModelCursor(tx, cursor, boxStore);
        }
    }
}
