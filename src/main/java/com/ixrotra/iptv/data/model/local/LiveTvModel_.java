/*
 * Holds the ObjectBox metadata for LiveTvModel: entity id 3, its name, and eleven Property
 * descriptors whose ids LiveTvModelCursor reads and sends when writing. Besides the descriptors,
 * it supplies the key getter and cursor factory through the EntityInfo getters, which all return
 * static objects built once when the class loads.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveTvModel_ implements EntityInfo<LiveTvModel> {

  public static final String __DB_NAME = "LiveTvModel";

  /**
   * Must match the literal 3 returned by getEntityId.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "LiveTvModel";

  public static final Class<LiveTvModel> __ENTITY_CLASS = LiveTvModel.class;

  public static final CursorFactory<LiveTvModel> __CURSOR_FACTORY = new LiveTvModelCursor.Factory();

  @Internal
  static final LiveTvModelIdGetter __ID_GETTER = new LiveTvModelIdGetter();

  /**
   * Must come before the Property fields, which take it as their owner; static initialization runs
   * in textual order, so any later position would give them null.
   */
  public static final LiveTvModel_ __INSTANCE = new LiveTvModel_();

  /**
   * Ordinal 0, property id 8; true marks it as the key and the trailing "id" is its column name.
   */
  public static final Property<LiveTvModel> id = new Property<>(__INSTANCE, 0, 8, long.class, "id", true, "id");

  public static final Property<LiveTvModel> num = new Property<>(__INSTANCE, 1, 1, long.class, "num");

  public static final Property<LiveTvModel> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

  public static final Property<LiveTvModel> streamType = new Property<>(__INSTANCE, 3, 3, String.class, "streamType");

  public static final Property<LiveTvModel> streamId = new Property<>(__INSTANCE, 4, 4, String.class, "streamId");

  public static final Property<LiveTvModel> streamIcon = new Property<>(__INSTANCE, 5, 5, String.class, "streamIcon");

  public static final Property<LiveTvModel> epgChannelId = new Property<>(__INSTANCE, 6, 6, String.class, "epgChannelId");

  public static final Property<LiveTvModel> categoryId = new Property<>(__INSTANCE, 7, 7, String.class, "categoryId");

  /**
   * From here ordinals and ids diverge: added is ordinal 8 but id 9, isAdult ordinal 9 but id 11,
   * isFavorite ordinal 10 but id 10. The cursor's put sends these ids, not the ordinals, so they
   * are what identify each field in a stored row.
   */
  public static final Property<LiveTvModel> added = new Property<>(__INSTANCE, 8, 9, long.class, "added");

  public static final Property<LiveTvModel> isAdult = new Property<>(__INSTANCE, 9, 11, boolean.class, "isAdult");

  public static final Property<LiveTvModel> isFavorite = new Property<>(__INSTANCE, 10, 10, boolean.class, "isFavorite");

  /**
   * Listed in ordinal order, 0 through 10.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LiveTvModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      num,
      name,
      streamType,
      streamId,
      streamIcon,
      epgChannelId,
      categoryId,
      added,
      isAdult,
      isFavorite
  };

  public static final Property<LiveTvModel> __ID_PROPERTY = id;

  @Override
  public Property<LiveTvModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<LiveTvModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<LiveTvModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<LiveTvModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    // Duplicates __ENTITY_ID; keep the two in step.
    return 3;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Class<LiveTvModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Internal
  public static final class LiveTvModelIdGetter implements IdGetter<LiveTvModel> {
    @Override
    public long getId(LiveTvModel object) {
      return object.getId();
    }
  }
}
