/*
 * Writes SeriesCategoryModel objects into ObjectBox with a single native collect call, then copies
 * the resulting id back onto the object. The nested Factory lets ObjectBox create this cursor for
 * each transaction it opens on the entity.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link SeriesCategoryModel}.
 */
public final class SeriesCategoryModelCursor extends Cursor<SeriesCategoryModel> {

  @Internal
  public static final class Factory implements CursorFactory<SeriesCategoryModel> {
    @Override
    public Cursor<SeriesCategoryModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new SeriesCategoryModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final SeriesCategoryModel_.SeriesCategoryModelIdGetter ID_GETTER = SeriesCategoryModel_.__ID_GETTER;


  /**
   * Column ids are taken from SeriesCategoryModel_: categoryId 1, categoryName 2 and total 3.
   */
  private static final int __ID_categoryId = SeriesCategoryModel_.categoryId.id;
  private static final int __ID_categoryName = SeriesCategoryModel_.categoryName.id;
  private static final int __ID_total = SeriesCategoryModel_.total.id;

  @SuppressWarnings("unused")
  public SeriesCategoryModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SeriesCategoryModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SeriesCategoryModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its Box.
   *
   * @return The ID of the object within its Box.
   */
  @Override
  public long put(SeriesCategoryModel entity) {
    String categoryName = entity.getCategoryName();
    // Only the String slot depends on null: a null categoryName passes id 0, so that column is
    // skipped. categoryId and total are primitives and are always written.
    int __id2 = categoryName != null ? __ID_categoryName : 0;

    // The model marks categoryId as unique with replace-on-conflict, so putting a new object (id
    // 0) whose categoryId is already stored replaces the row that holds that categoryId instead of
    // failing.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, categoryName,
        0, null,
        0, null,
        0, null,
        __ID_categoryId, entity.getCategoryId(),
        __ID_total, entity.getTotal(),
        0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The id ObjectBox used is written back, so the same object updates its row on the next put.
    entity.setId(__assignedId);
    return __assignedId;
  }

}
