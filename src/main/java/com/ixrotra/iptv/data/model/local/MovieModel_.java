/*
 * Gives ObjectBox the metadata for MovieModel: entity id 1, its name, twelve Property descriptors,
 * the key getter and the cursor factory. MovieModelCursor caches the descriptors' ids when it
 * loads, and the EntityInfo getters return the same static objects every time.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MovieModel_ implements EntityInfo<MovieModel> {

  public static final String __DB_NAME = "MovieModel";

  /**
   * Must stay equal to the literal 1 in getEntityId.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "MovieModel";

  public static final Class<MovieModel> __ENTITY_CLASS = MovieModel.class;

  public static final CursorFactory<MovieModel> __CURSOR_FACTORY = new MovieModelCursor.Factory();

  @Internal
  static final MovieModelIdGetter __ID_GETTER = new MovieModelIdGetter();

  /**
   * Must precede the Property fields, which are constructed with it; static fields initialize in
   * order, so placing it lower would give them null.
   */
  public static final MovieModel_ __INSTANCE = new MovieModel_();

  /**
   * Ordinal 0 but property id 11; true marks the key and "id" is the column name.
   */
  public static final Property<MovieModel> id = new Property<>(__INSTANCE, 0, 11, long.class, "id", true, "id");

  public static final Property<MovieModel> num = new Property<>(__INSTANCE, 1, 2, long.class, "num");

  /**
   * Ordinal 2 maps to id 5. Ordinals follow declaration order, while ids do not, and the cursor
   * writes by id.
   */
  public static final Property<MovieModel> streamID = new Property<>(__INSTANCE, 2, 5, int.class, "streamID");

  public static final Property<MovieModel> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");

  public static final Property<MovieModel> streamType = new Property<>(__INSTANCE, 4, 4, String.class, "streamType");

  public static final Property<MovieModel> streamIcon = new Property<>(__INSTANCE, 5, 6, String.class, "streamIcon");

  public static final Property<MovieModel> rating = new Property<>(__INSTANCE, 6, 7, String.class, "rating");

  /**
   * Declared as the boxed Double, so the field may be null; the cursor stores a null as absent.
   */
  public static final Property<MovieModel> rating5Based = new Property<>(__INSTANCE, 7, 8, Double.class, "rating5Based");

  public static final Property<MovieModel> categoryID = new Property<>(__INSTANCE, 8, 9, String.class, "categoryID");

  public static final Property<MovieModel> containerExtension = new Property<>(__INSTANCE, 9, 10, String.class, "containerExtension");

  public static final Property<MovieModel> added = new Property<>(__INSTANCE, 10, 12, long.class, "added");

  public static final Property<MovieModel> isFavorite = new Property<>(__INSTANCE, 11, 13, boolean.class, "isFavorite");

  /**
   * In ordinal order, 0 through 11.
   */
  @SuppressWarnings("unchecked")
  public static final Property<MovieModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      num,
      streamID,
      name,
      streamType,
      streamIcon,
      rating,
      rating5Based,
      categoryID,
      containerExtension,
      added,
      isFavorite
  };

  public static final Property<MovieModel> __ID_PROPERTY = id;

  @Override
  public Property<MovieModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MovieModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MovieModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MovieModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    // Repeats __ENTITY_ID as a literal.
    return 1;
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
  public Class<MovieModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Internal
  public static final class MovieModelIdGetter implements IdGetter<MovieModel> {
    @Override
    public long getId(MovieModel object) {
      return object.getId();
    }
  }
}
