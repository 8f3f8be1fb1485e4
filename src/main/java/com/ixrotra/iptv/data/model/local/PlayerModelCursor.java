/*
 * Writes PlayerModel objects into ObjectBox. put reads the object's two PlayerKind fields,
 * converts each non-null one to its stored String with PlayerTypeConverter, and passes them with
 * the object's id to one native collect call that inserts or updates the row and returns its id.
 * The nested Factory is what PlayerModel_ exposes so ObjectBox can create this cursor for a
 * transaction.
 */
package com.ixrotra.iptv.data.model.local;

import app.core.PlayerKind;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link PlayerModel}.
 */
public final class PlayerModelCursor extends Cursor<PlayerModel> {

  private final PlayerTypeConverter playerTypeConverter = new PlayerTypeConverter();

  /**
   * Each converted column has its own converter instance, created along with the cursor; put uses
   * playerTypeConverter for playerType and this one for liveTvPlayerType.
   */
  private final PlayerTypeConverter liveTvPlayerTypeConverter = new PlayerTypeConverter();

  @Internal
  public static final class Factory implements CursorFactory<PlayerModel> {
    @Override
    public Cursor<PlayerModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new PlayerModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final PlayerModel_.PlayerModelIdGetter ID_GETTER = PlayerModel_.__ID_GETTER;


  /**
   * Property ids are cached from PlayerModel_ (2 and 3), so put passes the same ids the model
   * declares.
   */
  private static final int __ID_playerType = PlayerModel_.playerType.id;
  private static final int __ID_liveTvPlayerType = PlayerModel_.liveTvPlayerType.id;

  @SuppressWarnings("unused")
  public PlayerModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PlayerModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(PlayerModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its Box.
   *
   * @return The ID of the object within its Box.
   */
  @Override
  public long put(PlayerModel entity) {
    PlayerKind playerType = entity.getPlayerType();
    // A property id of 0 makes the collect call skip that slot. For example, a null playerType
    // gives __id2 = 0 and a null string, so no value is written for that column.
    int __id2 = playerType != null ? __ID_playerType : 0;
    String playerType__cjson = playerType != null ? playerTypeConverter.convertToDatabaseValue(playerType) : null;
    PlayerKind liveTvPlayerType = entity.getLiveTvPlayerType();
    int __id3 = liveTvPlayerType != null ? __ID_liveTvPlayerType : 0;
    String liveTvPlayerType__cjson = liveTvPlayerType != null ? liveTvPlayerTypeConverter.convertToDatabaseValue(liveTvPlayerType) : null;

    // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE says this single call carries the whole object. The slots
    // this entity does not use are passed with property id 0 and are ignored. An entity id of 0
    // makes ObjectBox assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, __id2 != 0 ? playerType__cjson : null,
        __id3, __id3 != 0 ? liveTvPlayerType__cjson : null,
        0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The assigned id is written back onto the caller's object, so a later put of the same object
    // updates that row instead of inserting another.
    entity.setId(__assignedId);
    return __assignedId;
  }

}
