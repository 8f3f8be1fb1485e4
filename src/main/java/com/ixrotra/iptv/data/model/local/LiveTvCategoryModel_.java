/*
 * Describes the LiveTvCategoryModel entity to ObjectBox: its entity id and name, one Property
 * descriptor for each stored field, and the hooks the store uses to read keys and create cursors.
 * All of it lives in static fields that are built once, and the shared __INSTANCE getters hand
 * back those same objects rather than new ones.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveTvCategoryModel_ implements EntityInfo<LiveTvCategoryModel> {

  public static final String __DB_NAME = "LiveTvCategoryModel";

  /**
   * Must stay equal to the literal returned by getEntityId.
   */
  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "LiveTvCategoryModel";

  public static final Class<LiveTvCategoryModel> __ENTITY_CLASS = LiveTvCategoryModel.class;

  public static final CursorFactory<LiveTvCategoryModel> __CURSOR_FACTORY = new LiveTvCategoryModelCursor.Factory();

  @Internal
  static final LiveTvCategoryModelIdGetter __ID_GETTER = new LiveTvCategoryModelIdGetter();

  /**
   * Placed after the cursor factory and id getter but before every Property, because each Property
   * constructor receives this instance; static fields initialize top to bottom, so moving it below
   * them would pass them null.
   */
  public static final LiveTvCategoryModel_ __INSTANCE = new LiveTvCategoryModel_();

  /**
   * Arguments are the ordinal (position in __ALL_PROPERTIES), the property id the store uses, the
   * Java type and the name; true marks the key field and the last argument is its column name.
   * Here ordinal 0 carries id 4, so the two numbers need not match.
   */
  public static final Property<LiveTvCategoryModel> id = new Property<>(__INSTANCE, 0, 4, long.class, "id", true, "id");

  public static final Property<LiveTvCategoryModel> categoryId = new Property<>(__INSTANCE, 1, 1, long.class, "categoryId");

  public static final Property<LiveTvCategoryModel> categoryName = new Property<>(__INSTANCE, 2, 2, String.class, "categoryName");

  public static final Property<LiveTvCategoryModel> total = new Property<>(__INSTANCE, 3, 3, int.class, "total");

  public static final Property<LiveTvCategoryModel> isAdult = new Property<>(__INSTANCE, 4, 5, boolean.class, "isAdult");

  /**
   * Ordered by ordinal, 0 through 4, matching each Property's second argument.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LiveTvCategoryModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      categoryId,
      categoryName,
      total,
      isAdult
  };

  public static final Property<LiveTvCategoryModel> __ID_PROPERTY = id;

  @Override
  public Property<LiveTvCategoryModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<LiveTvCategoryModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<LiveTvCategoryModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<LiveTvCategoryModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    // Repeats __ENTITY_ID (2) as a literal, so a change to one must be made to the other.
    return 2;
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
  public Class<LiveTvCategoryModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Internal
  public static final class LiveTvCategoryModelIdGetter implements IdGetter<LiveTvCategoryModel> {
    @Override
    public long getId(LiveTvCategoryModel object) {
      return object.getId();
    }
  }
}
