/*
 * Stores EpgChannelModel objects for ObjectBox. Three nullable strings are packed into the string
 * slots of a single native collect call. The Factory wraps each transaction's cursor handle in
 * this class, and put writes the ID the store assigns back onto the entity.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class EpgChannelModelCursor extends Cursor<EpgChannelModel> {

@Internal
public static final class Factory implements CursorFactory<EpgChannelModel> {
    @Override
    public Cursor<EpgChannelModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new EpgChannelModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

private static final EpgChannelModel_.EpgChannelModelIdGetter ID_GETTER = EpgChannelModel_.__ID_GETTER;

// Property IDs from EpgChannelModel_; put sends them with the values so each string lands in the
// right property.
private static final int __ID_channelId = EpgChannelModel_.channelId.id;
private static final int __ID_displayName = EpgChannelModel_.displayName.id;
private static final int __ID_iconUrl = EpgChannelModel_.iconUrl.id;

public EpgChannelModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EpgChannelModel_.__INSTANCE, boxStore);
}

@Override
public long getId(EpgChannelModel entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Puts an object into its box.
 *
 * @return The ID of the object within its box.
 */
@Override
public long put(EpgChannelModel entity) {
    String channelId = entity.getChannelId();
    // A null string gets ID 0, so its slot is skipped and the property is stored as absent.
    int __id1 = channelId != null ? __ID_channelId : 0;
    String displayName = entity.getDisplayName();
    int __id2 = displayName != null ? __ID_displayName : 0;
    String iconUrl = entity.getIconUrl();
    int __id3 = iconUrl != null ? __ID_iconUrl : 0;

    // The three strings fill all three string slots, and every other slot is zero. For example, if
    // displayName is null, __id2 is 0 and only channelId and iconUrl are written. The first and
    // complete flags mark this as the whole object in one call.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, channelId, __id2, displayName, __id3, iconUrl, 0, null, 0, 0L, 0, 0L, 0, 0L,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Keeps the entity in step with its record, so putting it again updates instead of inserting.
    entity.setId(__assignedId);
    return __assignedId;
}

}
