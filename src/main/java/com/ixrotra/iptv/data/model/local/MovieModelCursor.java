/*
 * Writes MovieModel objects into ObjectBox. Property ids are cached from MovieModel_ at class
 * load. put sends four strings in an opening call, then the remaining fields in a completing call
 * that returns the row's key, which is stored back on the entity. Factory builds one cursor for
 * each transaction.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MovieModelCursor extends Cursor<MovieModel> {
  private static final MovieModel_.MovieModelIdGetter ID_GETTER = MovieModel_.__ID_GETTER;

  private static final int __ID_num = MovieModel_.num.id;
  private static final int __ID_streamID = MovieModel_.streamID.id;
  private static final int __ID_name = MovieModel_.name.id;
  private static final int __ID_streamType = MovieModel_.streamType.id;
  private static final int __ID_streamIcon = MovieModel_.streamIcon.id;
  private static final int __ID_rating = MovieModel_.rating.id;
  private static final int __ID_rating5Based = MovieModel_.rating5Based.id;
  private static final int __ID_categoryID = MovieModel_.categoryID.id;
  private static final int __ID_containerExtension = MovieModel_.containerExtension.id;
  private static final int __ID_added = MovieModel_.added.id;
  private static final int __ID_isFavorite = MovieModel_.isFavorite.id;

  public MovieModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MovieModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MovieModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MovieModel entity) {
    String name = entity.getName();
    // Null strings are paired with id 0 so the native call leaves them out.
    int __id2 = name != null ? __ID_name : 0;
    String streamType = entity.getStreamType();
    int __id3 = streamType != null ? __ID_streamType : 0;
    String streamIcon = entity.getStreamIcon();
    int __id5 = streamIcon != null ? __ID_streamIcon : 0;
    String rating = entity.getRating();
    int __id6 = rating != null ? __ID_rating : 0;

    // This batch takes at most four strings, so categoryID and containerExtension wait for the
    // second call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, name, __id3, streamType, __id5, streamIcon,
        __id6, rating);

    String categoryID = entity.getCategoryID();
    int __id8 = categoryID != null ? __ID_categoryID : 0;
    String containerExtension = entity.getContainerExtension();
    int __id9 = containerExtension != null ? __ID_containerExtension : 0;
    // Boxed and possibly null, so it gets the same 0-id treatment as the strings.
    Double rating5Based = entity.getRating5Based();
    int __id7 = rating5Based != null ? __ID_rating5Based : 0;

    // Slots are three strings, a byte array, three longs, three ints, a float and a double.
    // streamID, an int, rides in the third long slot, and isFavorite goes into the first int slot
    // as 1 or 0. The final pair is the double slot: the conditional reads rating5Based only when
    // it is non-null, so a null is never unboxed and is stored as absent rather than 0.
    long __id = collect313311(cursor, entity.getId(),
        PUT_FLAG_COMPLETE, __id8, categoryID, __id9, containerExtension,
        0, null, 0, null,
        __ID_num, entity.getNum(),
        __ID_added, entity.getAdded(),
        __ID_streamID, entity.getStreamID(),
        __ID_isFavorite, entity.isFavorite() ? 1 : 0,
        0, 0, 0, 0,
        0, 0, __id7, __id7 != 0 ? rating5Based : 0);
    // Copies the assigned key back so a repeat put updates the same row.
    entity.setId(__id);
    return __id;
  }

  @Internal
  public static final class Factory implements CursorFactory<MovieModel> {
    @Override
    public Cursor<MovieModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MovieModelCursor(tx, cursor, boxStore);
    }
  }
}
