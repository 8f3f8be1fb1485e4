/*
 * Writes LiveTvModel objects into ObjectBox. Property ids are read once from LiveTvModel_ when the
 * class loads. put then passes the entity's fields to the native store in two batched calls, the
 * first opening the write and the second completing it, and copies the returned key back onto the
 * entity. The nested Factory is what the store uses to create this cursor for a transaction.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LiveTvModelCursor extends Cursor<LiveTvModel> {
  private static final LiveTvModel_.LiveTvModelIdGetter ID_GETTER = LiveTvModel_.__ID_GETTER;

  /**
   * Cached so that put does not go through the Property objects on every write.
   */
  private static final int __ID_num = LiveTvModel_.num.id;
  private static final int __ID_name = LiveTvModel_.name.id;
  private static final int __ID_streamType = LiveTvModel_.streamType.id;
  private static final int __ID_streamId = LiveTvModel_.streamId.id;
  private static final int __ID_streamIcon = LiveTvModel_.streamIcon.id;
  private static final int __ID_epgChannelId = LiveTvModel_.epgChannelId.id;
  private static final int __ID_categoryId = LiveTvModel_.categoryId.id;
  private static final int __ID_added = LiveTvModel_.added.id;
  private static final int __ID_isAdult = LiveTvModel_.isAdult.id;
  private static final int __ID_isFavorite = LiveTvModel_.isFavorite.id;

  public LiveTvModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LiveTvModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(LiveTvModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(LiveTvModel entity) {
    // Each nullable string is paired with its property id, or with 0 when it is null; a 0 id makes
    // the native call skip that slot, so the field is left absent rather than written.
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String streamType = entity.getStreamType();
    int __id3 = streamType != null ? __ID_streamType : 0;
    String streamId = entity.getStreamId();
    int __id4 = streamId != null ? __ID_streamId : 0;
    String streamIcon = entity.getStreamIcon();
    int __id5 = streamIcon != null ? __ID_streamIcon : 0;

    // PUT_FLAG_FIRST opens the write with four of the six strings, since this batch call takes at
    // most four; the other two follow in the completing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, name, __id3, streamType, __id4, streamId, __id5, streamIcon);

    String epgChannelId = entity.getEpgChannelId();
    int __id6 = epgChannelId != null ? __ID_epgChannelId : 0;
    String categoryId = entity.getCategoryId();
    int __id7 = categoryId != null ? __ID_categoryId : 0;

    // Slots run three strings, one byte array, three longs, three ints, one float and one double,
    // with zero ids filling the unused ones. The booleans go in as 1 or 0, isAdult in the third
    // long slot and isFavorite in the first int slot. The key comes from entity.getId(), and an id
    // of 0 makes ObjectBox assign a new one.
    long __id = collect313311(cursor, entity.getId(),
        PUT_FLAG_COMPLETE, __id6, epgChannelId, __id7, categoryId,
        0, null, 0, null,
        __ID_num, entity.getNum(),
        __ID_added, entity.getAdded(),
        __ID_isAdult, entity.isAdult() ? 1 : 0,
        __ID_isFavorite, entity.isFavorite() ? 1 : 0,
        0, 0, 0, 0,
        0, 0, 0, 0);
    // Storing the key back means a later put of the same object updates its row instead of
    // inserting another.
    entity.setId(__id);
    return __id;
  }

  @Internal
  public static final class Factory implements CursorFactory<LiveTvModel> {
    @Override
    public Cursor<LiveTvModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LiveTvModelCursor(tx, cursor, boxStore);
    }
  }
}
