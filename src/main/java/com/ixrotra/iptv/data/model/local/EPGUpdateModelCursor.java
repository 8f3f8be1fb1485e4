/*
 * Writes EPGUpdateModel objects into ObjectBox with one native collect call per object. The
 * PromptFrequency field is turned into a String with UpdateFrequencyConverter, and the two long
 * fields are written as they are. The Factory builds a cursor from a transaction and a native
 * cursor handle, and put hands the assigned ID back to the entity.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import app.core.PromptFrequency;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class EPGUpdateModelCursor extends Cursor<EPGUpdateModel> {

private final UpdateFrequencyConverter updateFrequencyConverter = new UpdateFrequencyConverter();

@Internal
public static final class Factory implements CursorFactory<EPGUpdateModel> {
    @Override
    public Cursor<EPGUpdateModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new EPGUpdateModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

private static final EPGUpdateModel_.EPGUpdateModelIdGetter ID_GETTER = EPGUpdateModel_.__ID_GETTER;

// Property IDs taken from EPGUpdateModel_ are passed next to each value, so the native side knows
// which property a slot fills.
private static final int __ID_lastUpdateTime = EPGUpdateModel_.lastUpdateTime.id;
private static final int __ID_updateFrequency = EPGUpdateModel_.updateFrequency.id;
private static final int __ID_activeGeneration = EPGUpdateModel_.activeGeneration.id;

public EPGUpdateModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EPGUpdateModel_.__INSTANCE, boxStore);
}

@Override
public long getId(EPGUpdateModel entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its box.
 *
 * @return The ID of the object within its box.
 */
@Override
public long put(EPGUpdateModel entity) {
    PromptFrequency updateFrequencyPromptFrequency = entity.getUpdateFrequency();
    // A null frequency gets ID 0, which makes the call skip that slot. The property is then stored
    // as absent, and the converter is never called with null.
    int __id3 = updateFrequencyPromptFrequency != null ? __ID_updateFrequency : 0;
    String updateFrequency = __id3 != 0 ? updateFrequencyConverter.convertToDatabaseValue(updateFrequencyPromptFrequency) : null;
    // The slots are fixed: three string pairs, one byte-array pair, three long pairs, three int
    // pairs, one float pair and one double pair, with unused ones given ID 0. PUT_FLAG_FIRST
    // together with PUT_FLAG_COMPLETE marks this single call as carrying the whole object.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id3, updateFrequency, 0, null, 0, null, 0, null,
            __ID_lastUpdateTime, entity.getLastUpdateTime(), __ID_activeGeneration, entity.getActiveGeneration(), 0, 0L,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Storing the returned ID on the entity means a later put of the same object updates that
    // record instead of adding a new one.
    entity.setId(__assignedId);
    return __assignedId;
}

}
