/*
 * Stores EpgProgramModel objects for ObjectBox through one native collect call per object. Three
 * nullable strings go into the string slots, and three longs go into the long slots: start time,
 * end time and generation. The Factory binds a cursor to a transaction handle, and put returns the
 * assigned ID after setting it on the entity.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class EpgProgramModelCursor extends Cursor<EpgProgramModel> {

@Internal
public static final class Factory implements CursorFactory<EpgProgramModel> {
    @Override
    public Cursor<EpgProgramModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new EpgProgramModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

private static final EpgProgramModel_.EpgProgramModelIdGetter ID_GETTER = EpgProgramModel_.__ID_GETTER;

// Property IDs from EpgProgramModel_; each value is paired with its ID in put.
private static final int __ID_channelId = EpgProgramModel_.channelId.id;
private static final int __ID_title = EpgProgramModel_.title.id;
private static final int __ID_description = EpgProgramModel_.description.id;
private static final int __ID_startTimeMillis = EpgProgramModel_.startTimeMillis.id;
private static final int __ID_endTimeMillis = EpgProgramModel_.endTimeMillis.id;
private static final int __ID_generation = EpgProgramModel_.generation.id;

public EpgProgramModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EpgProgramModel_.__INSTANCE, boxStore);
}

@Override
public long getId(EpgProgramModel entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its box.
 *
 * @return The ID of the object within its box.
 */
@Override
public long put(EpgProgramModel entity) {
    String channelId = entity.getChannelId();
    // Each string is checked for null. A null value gets ID 0, so its slot is skipped and not
    // written.
    int __id1 = channelId != null ? __ID_channelId : 0;
    String title = entity.getTitle();
    int __id2 = title != null ? __ID_title : 0;
    String description = entity.getDescription();
    int __id3 = description != null ? __ID_description : 0;

    // The long slots always carry their IDs, so start, end and generation are written every time,
    // even when they are 0. The strings fill the three string slots, and the byte-array, int,
    // float and double slots are left at ID 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, channelId, __id2, title, __id3, description, 0, null, __ID_startTimeMillis, entity.getStartTimeMillis(), __ID_endTimeMillis, entity.getEndTimeMillis(),
            __ID_generation, entity.getGeneration(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The ID is set back on the entity so that a repeated put of this object updates the record.
    entity.setId(__assignedId);
    return __assignedId;
}

}
