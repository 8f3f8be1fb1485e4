/*
 * Supplies ObjectBox with the metadata for MovieCategoryModel: entity id 4, its name, four
 * Property descriptors, the key getter and the cursor factory. Everything is a static field built
 * once at class load, and MovieCategoryModelCursor reads its property ids from these descriptors.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MovieCategoryModel_ implements EntityInfo<MovieCategoryModel> {

  public static final String __DB_NAME = "MovieCategoryModel";

  /**
   * Must equal the literal returned by getEntityId.
   */
  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "MovieCategoryModel";

  public static final Class<MovieCategoryModel> __ENTITY_CLASS = MovieCategoryModel.class;

  public static final CursorFactory<MovieCategoryModel> __CURSOR_FACTORY = new MovieCategoryModelCursor.Factory();

  @Internal
  static final MovieCategoryModelIdGetter __ID_GETTER = new MovieCategoryModelIdGetter();

  /**
   * Declared before the Property fields because each one is constructed with this instance; if it
   * came later they would receive null during static initialization.
   */
  public static final MovieCategoryModel_ __INSTANCE = new MovieCategoryModel_();

  /**
   * Ordinal 0 with property id 4, flagged true as the key with column name "id"; the remaining
   * fields use ids 1 to 3.
   */
  public static final Property<MovieCategoryModel> id = new Property<>(__INSTANCE, 0, 4, long.class, "id", true, "id");

  public static final Property<MovieCategoryModel> categoryId = new Property<>(__INSTANCE, 1, 1, long.class, "categoryId");

  public static final Property<MovieCategoryModel> categoryName = new Property<>(__INSTANCE, 2, 2, String.class, "categoryName");

  public static final Property<MovieCategoryModel> total = new Property<>(__INSTANCE, 3, 3, int.class, "total");

  /**
   * Ordered by ordinal, 0 through 3.
   */
  @SuppressWarnings("unchecked")
  public static final Property<MovieCategoryModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      categoryId,
      categoryName,
      total
  };

  public static final Property<MovieCategoryModel> __ID_PROPERTY = id;

  @Override
  public Property<MovieCategoryModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MovieCategoryModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MovieCategoryModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MovieCategoryModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    // Same value as __ENTITY_ID, written again as a literal.
    return 4;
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
  public Class<MovieCategoryModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Internal
  public static final class MovieCategoryModelIdGetter implements IdGetter<MovieCategoryModel> {
    @Override
    public long getId(MovieCategoryModel object) {
      return object.getId();
    }
  }
}
