/*
 * Writes SeriesModel objects into the ObjectBox store. The fifteen non-id values are split across
 * four collect calls on the same native cursor. Three of these calls carry four strings each. The
 * last carries num, lastModified and isFavorite together with the entity id, and it returns the id
 * the store used. Property ids are read once from SeriesModel_, and the nested Factory builds a
 * cursor for each transaction.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SeriesModelCursor extends Cursor<SeriesModel> {
    private static final SeriesModel_.SeriesModelIdGetter ID_GETTER = SeriesModel_.__ID_GETTER;
    /**
     * These fields hold property ids, not ordinals. For example, __ID_lastModified is 15, although
     * lastModified sits at ordinal 14 in SeriesModel_.
     */
    private static final int __ID_categoryId = SeriesModel_.categoryId.id;
    private static final int __ID_cover = SeriesModel_.cover.id;
    private static final int __ID_director = SeriesModel_.director.id;
    private static final int __ID_episodeRunTime = SeriesModel_.episodeRunTime.id;
    private static final int __ID_genre = SeriesModel_.genre.id;
    private static final int __ID_isFavorite = SeriesModel_.isFavorite.id;
    private static final int __ID_lastModified = SeriesModel_.lastModified.id;
    private static final int __ID_name = SeriesModel_.name.id;
    private static final int __ID_num = SeriesModel_.num.id;
    private static final int __ID_rating = SeriesModel_.rating.id;
    private static final int __ID_rating5Based = SeriesModel_.rating5Based.id;
    private static final int __ID_releaseDate = SeriesModel_.releaseDate.id;
    private static final int __ID_seriesId = SeriesModel_.seriesId.id;
    private static final int __ID_tmdbId = SeriesModel_.tmdbId.id;
    private static final int __ID_youtubeTrailer = SeriesModel_.youtubeTrailer.id;

    public SeriesModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, SeriesModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SeriesModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SeriesModel entity) {
        String seriesId = entity.getSeriesId();
        // Each string pair uses id 0 when its value is null, which leaves that slot unused.
        int __id1 = seriesId != null ? __ID_seriesId : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String tmdbId = entity.getTmdbId();
        int __id3 = tmdbId != null ? __ID_tmdbId : 0;
        String cover = entity.getCover();
        int __id4 = cover != null ? __ID_cover : 0;
        // Flag 1 opens a put that spans several calls. The id argument is 0 here because only the
        // final call carries the entity id.
        collect400000(this.cursor, 0, 1, __id1, seriesId, __id2, name, __id3, tmdbId, __id4, cover);
        String director = entity.getDirector();
        int __id5 = director != null ? __ID_director : 0;
        String genre = entity.getGenre();
        int __id6 = genre != null ? __ID_genre : 0;
        String releaseDate = entity.getReleaseDate();
        int __id7 = releaseDate != null ? __ID_releaseDate : 0;
        String rating = entity.getRating();
        // Flag 0 continues the same put with the next four strings. The rating id is chosen
        // inline, in the same way as the others.
        collect400000(this.cursor, 0, 0, __id5, director, __id6, genre, __id7, releaseDate, rating != null ? __ID_rating : 0, rating);
        String rating5Based = entity.getRating5Based();
        int __id8 = rating5Based != null ? __ID_rating5Based : 0;
        String youtubeTrailer = entity.getYoutubeTrailer();
        int __id9 = youtubeTrailer != null ? __ID_youtubeTrailer : 0;
        String episodeRunTime = entity.getEpisodeRunTime();
        int __id10 = episodeRunTime != null ? __ID_episodeRunTime : 0;
        String categoryId = entity.getCategoryId();
        // This third string call sends the last four strings: rating5Based, youtubeTrailer,
        // episodeRunTime and categoryId.
        collect400000(this.cursor, 0, 0, __id8, rating5Based, __id9, youtubeTrailer, __id10, episodeRunTime, categoryId != null ? __ID_categoryId : 0, categoryId);
        // Flag 2 completes the put, so this call must come last; it carries the entity id and
        // returns the stored id. isFavorite is sent as a long, 1 or 0, and the fourth long slot is
        // left empty with id 0.
        long oId = collect004000(this.cursor, entity.getId(), 2, __ID_num, entity.getNum(), __ID_lastModified, entity.getLastModified(), __ID_isFavorite, entity.isFavorite() ? 1 : 0, 0, 0);
        // Writing back the id lets a later put of the same object update it instead of adding a
        // new one.
        entity.setId(oId);
        return oId;
    }

    @Internal
    public static final class Factory implements CursorFactory<SeriesModel> {
        @Override
        public Cursor<SeriesModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SeriesModelCursor(tx, cursor, boxStore);
        }
    }
}
