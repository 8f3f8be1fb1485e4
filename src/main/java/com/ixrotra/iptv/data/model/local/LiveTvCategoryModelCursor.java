/*
 * Stores LiveTvCategoryModel objects for ObjectBox with one native collect call. categoryName is
 * the only string. categoryId, total and isAdult are sent through the long slots, with the boolean
 * encoded as 1 or 0. The Factory creates a cursor per transaction handle, and put sets the
 * assigned ID on the entity.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class LiveTvCategoryModelCursor extends Cursor<LiveTvCategoryModel> {

@Internal
public static final class Factory implements CursorFactory<LiveTvCategoryModel> {
    @Override
    public Cursor<LiveTvCategoryModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new LiveTvCategoryModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

private static final LiveTvCategoryModel_.LiveTvCategoryModelIdGetter ID_GETTER = LiveTvCategoryModel_.__ID_GETTER;

// These property IDs come from LiveTvCategoryModel_ and are paired with each value in put.
private static final int __ID_categoryId = LiveTvCategoryModel_.categoryId.id;
private static final int __ID_categoryName = LiveTvCategoryModel_.categoryName.id;
private static final int __ID_total = LiveTvCategoryModel_.total.id;
private static final int __ID_isAdult = LiveTvCategoryModel_.isAdult.id;

public LiveTvCategoryModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LiveTvCategoryModel_.__INSTANCE, boxStore);
}

@Override
public long getId(LiveTvCategoryModel entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its box.
 *
 * @return The ID of the object within its box.
 */
@Override
public long put(LiveTvCategoryModel entity) {
    String categoryName = entity.getCategoryName();
    // Only categoryName is checked for null; a null name gets ID 0, so that slot is skipped.
    int __id2 = categoryName != null ? __ID_categoryName : 0;

    // categoryName takes the first string slot, and the other string and byte-array slots are
    // zero. categoryId, total and isAdult always fill the three long slots. For example, an adult
    // category is written with 1L under __ID_isAdult, and a non-adult one with 0L.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id2, categoryName, 0, null, 0, null, 0, null, __ID_categoryId, entity.getCategoryId(), __ID_total, entity.getTotal(), __ID_isAdult, entity.isAdult() ? 1L : 0L,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Puts the assigned ID on the entity so that the next put of it updates this record.
    entity.setId(__assignedId);
    return __assignedId;
}

}
