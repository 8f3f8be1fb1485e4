/*
 * Holds the ObjectBox metadata for PlayerModel: entity id 12 and its names, the cursor factory, an
 * id getter, and one Property descriptor per column, all returned by the EntityInfo getters from
 * static fields. These ids must match buildEntityPlayerModel in MyObjectBox. The Property
 * constants are what PlayerModelCursor and queries use to name columns.
 */
package com.ixrotra.iptv.data.model.local;

import app.core.PlayerKind;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PlayerModel_ implements EntityInfo<PlayerModel> {

  public static final String __DB_NAME = "PlayerModel";

  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "PlayerModel";

  public static final Class<PlayerModel> __ENTITY_CLASS = PlayerModel.class;

  public static final CursorFactory<PlayerModel> __CURSOR_FACTORY = new PlayerModelCursor.Factory();

  @Internal
  static final PlayerModelIdGetter __ID_GETTER = new PlayerModelIdGetter();

  /**
   * __INSTANCE must be initialised before the Property fields below, which pass it to their
   * constructors; moving it after them would hand them null during static initialisation.
   */
  public static final PlayerModel_ __INSTANCE = new PlayerModel_();

  /**
   * The arguments are the entity info, the position in __ALL_PROPERTIES (0), the model property id
   * (1), the Java type, the name, whether it is the id, and the database name.
   */
  public static final Property<PlayerModel> id = new Property<>(__INSTANCE, 0, 1, long.class,
      "id",true, "id"
      );

  /**
   * The stored type is String while the Java field is PlayerKind; the last two arguments name the
   * converter class and the custom type so ObjectBox can convert between them.
   */
  public static final Property<PlayerModel> playerType =

      new Property<>(__INSTANCE, 1, 2, String.class, "playerType", false, "playerType",
      PlayerTypeConverter.class,
      PlayerKind.class);
  public static final Property<PlayerModel> liveTvPlayerType =

      new Property<>(__INSTANCE, 2, 3, String.class, "liveTvPlayerType", false, "liveTvPlayerType",
      PlayerTypeConverter.class,
      PlayerKind.class);

  /**
   * The entries follow their ordinals 0, 1 and 2, the positions given as the second constructor
   * argument.
   */
  @SuppressWarnings("unchecked")
  public static final Property<PlayerModel>[] __ALL_PROPERTIES = new Property[] {
          id,
          playerType,
          liveTvPlayerType
  };

  public static final Property<PlayerModel> __ID_PROPERTY = id;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<PlayerModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<PlayerModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<PlayerModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<PlayerModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<PlayerModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  /** ObjectBox Id property getter. */
  @Internal
  public static final class PlayerModelIdGetter implements IdGetter<PlayerModel> {
    /**
     * Reads the id straight from the entity; 0 means it has not been stored yet.
     */
    @Override
    public long getId(PlayerModel object) {
      return object.getId();
    }
  }

}
