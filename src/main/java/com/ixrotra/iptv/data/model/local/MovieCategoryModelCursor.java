/*
 * Writes MovieCategoryModel objects to ObjectBox in one native call, since its single string and
 * two numbers fit a single batch, then puts the returned key onto the entity. The Factory lets the
 * store create this cursor for each transaction.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MovieCategoryModelCursor extends Cursor<MovieCategoryModel> {
  private static final MovieCategoryModel_.MovieCategoryModelIdGetter ID_GETTER = MovieCategoryModel_.__ID_GETTER;

  private static final int __ID_categoryId = MovieCategoryModel_.categoryId.id;
  private static final int __ID_categoryName = MovieCategoryModel_.categoryName.id;
  private static final int __ID_total = MovieCategoryModel_.total.id;

  public MovieCategoryModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MovieCategoryModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MovieCategoryModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MovieCategoryModel entity) {
    String categoryName = entity.getCategoryName();
    // A null name gets id 0, so the native call skips it and the field is stored as absent.
    int __id2 = categoryName != null ? __ID_categoryName : 0;

    // Both flags are set because the write opens and completes in this one call. categoryId and
    // total take the first two long slots; every other slot has id 0.
    long __id = collect313311(cursor, entity.getId(),
        PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, categoryName,
        0, null,
        0, null,
        0, null,
        __ID_categoryId, entity.getCategoryId(),
        __ID_total, entity.getTotal(),
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0, 0, 0);
    // Keeps the object tied to its row, so putting it again updates rather than inserts.
    entity.setId(__id);
    return __id;
  }

  @Internal
  public static final class Factory implements CursorFactory<MovieCategoryModel> {
    @Override
    public Cursor<MovieCategoryModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MovieCategoryModelCursor(tx, cursor, boxStore);
    }
  }
}
