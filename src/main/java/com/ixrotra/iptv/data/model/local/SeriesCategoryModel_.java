/*
 * Holds the ObjectBox metadata for SeriesCategoryModel: entity id 5 and its names, the cursor
 * factory, an id getter, and Property descriptors for id, categoryId, categoryName and total. The
 * EntityInfo getters return these static fields unchanged. SeriesCategoryModelCursor reads its
 * column ids from the Property constants, and those ids must match buildEntitySeriesCategoryModel
 * in MyObjectBox.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SeriesCategoryModel_ implements EntityInfo<SeriesCategoryModel> {

  public static final String __DB_NAME = "SeriesCategoryModel";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "SeriesCategoryModel";

  public static final Class<SeriesCategoryModel> __ENTITY_CLASS = SeriesCategoryModel.class;

  public static final CursorFactory<SeriesCategoryModel> __CURSOR_FACTORY = new SeriesCategoryModelCursor.Factory();

  @Internal
  static final SeriesCategoryModelIdGetter __ID_GETTER = new SeriesCategoryModelIdGetter();

  /**
   * __INSTANCE is created before the Property fields because each of them receives it as its owner
   * during static initialisation.
   */
  public static final SeriesCategoryModel_ __INSTANCE = new SeriesCategoryModel_();

  /**
   * id has ordinal 0 but model property id 4, matching the schema where the id column holds the
   * highest property id; ordinals index __ALL_PROPERTIES, while model ids identify stored columns.
   */
  public static final Property<SeriesCategoryModel> id = new Property<>(__INSTANCE, 0, 4, long.class,
      "id",true, "id"
      );

  /**
   * categoryId is a primitive long, which is why the cursor always writes it, with no null check.
   */
  public static final Property<SeriesCategoryModel> categoryId =

      new Property<>(__INSTANCE, 1, 1, long.class, "categoryId", false, "categoryId");
  public static final Property<SeriesCategoryModel> categoryName =

      new Property<>(__INSTANCE, 2, 2, String.class, "categoryName", false, "categoryName");
  public static final Property<SeriesCategoryModel> total =

      new Property<>(__INSTANCE, 3, 3, int.class, "total", false, "total");

  /**
   * The array order follows the ordinals 0 to 3, so an entry's position equals its ordinal.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SeriesCategoryModel>[] __ALL_PROPERTIES = new Property[] {
          id,
          categoryId,
          categoryName,
          total
  };

  public static final Property<SeriesCategoryModel> __ID_PROPERTY = id;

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
  public Class<SeriesCategoryModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<SeriesCategoryModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<SeriesCategoryModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<SeriesCategoryModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SeriesCategoryModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  /** ObjectBox Id property getter. */
  @Internal
  public static final class SeriesCategoryModelIdGetter implements IdGetter<SeriesCategoryModel> {
    /**
     * Returns the entity's current id, which is 0 until a put assigns one.
     */
    @Override
    public long getId(SeriesCategoryModel object) {
      return object.getId();
    }
  }

}
