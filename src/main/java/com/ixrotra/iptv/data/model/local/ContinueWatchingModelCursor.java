/*
 * Writes ContinueWatchingModel objects into an ObjectBox store through three chained native
 * collect calls in put. The first call carries four URL and title strings, and the second carries
 * category with progress, duration, stream id and season number. The last call carries series id
 * and update time, stores the record and returns its id. The Factory creates a cursor for a given
 * transaction, and the cached __ID_ fields are read from ContinueWatchingModel_ at class load.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ContinueWatchingModelCursor extends Cursor<ContinueWatchingModel> {
    private static final ContinueWatchingModel_.ContinueWatchingModelIdGetter ID_GETTER = ContinueWatchingModel_.__ID_GETTER;
    private static final int __ID_videoUrl = ContinueWatchingModel_.videoUrl.id;
    private static final int __ID_title = ContinueWatchingModel_.title.id;
    private static final int __ID_posterUrl = ContinueWatchingModel_.posterUrl.id;
    private static final int __ID_progress = ContinueWatchingModel_.progress.id;
    private static final int __ID_duration = ContinueWatchingModel_.duration.id;
    private static final int __ID_logoUrl = ContinueWatchingModel_.logoUrl.id;
    private static final int __ID_category = ContinueWatchingModel_.category.id;
    private static final int __ID_streamId = ContinueWatchingModel_.streamId.id;
    private static final int __ID_seriesId = ContinueWatchingModel_.seriesId.id;
    private static final int __ID_seasonNumber = ContinueWatchingModel_.seasonNumber.id;
    private static final int __ID_updatedAt = ContinueWatchingModel_.updatedAt.id;

    public ContinueWatchingModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContinueWatchingModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ContinueWatchingModel entity) {
        String videoUrl = entity.getVideoUrl();
        int videoUrlId = videoUrl != null ? __ID_videoUrl : 0;

        String title = entity.getTitle();
        int titleId = title != null ? __ID_title : 0;

        String posterUrl = entity.getPosterUrl();
        int posterUrlId = posterUrl != null ? __ID_posterUrl : 0;

        String logoUrl = entity.getLogoUrl();
        int logoUrlId = logoUrl != null ? __ID_logoUrl : 0;

        // Flag 1 starts a new record with up to four strings. A null string is sent with id 0 and
        // skipped.
        collect400000(this.cursor, 0, 1, videoUrlId, videoUrl, titleId, title, posterUrlId, posterUrl, logoUrlId, logoUrl);

        String category = entity.getCategory();
        int categoryId = category != null ? __ID_category : 0;

        // Middle call with flag 0 adds to the record without storing it. Slots given id 0 with
        // null or zero values are unused filler. Unlike the strings, the four numeric ids are
        // passed unconditionally, so progress, duration, stream id and season number are always
        // written, 0 included.
        collect313311(this.cursor, 0, 0, categoryId, category, 0, null, 0, null, 0, null,
                __ID_progress, entity.getProgress(), __ID_duration, entity.getDuration(),
                __ID_streamId, entity.getStreamId(),
                __ID_seasonNumber, entity.getSeasonNumber(),
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // Flag 2 completes and stores the record under the entity's id. When that id is 0 a new
        // one is assigned, and the returned id is set back on the entity so a second put updates
        // the same record. The last two slot pairs are unused.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_seriesId, entity.getSeriesId(),
                __ID_updatedAt, entity.getUpdatedAt(),
                0, 0, 0, 0);

        entity.setId(id);
        return id;
    }

    @Override
    public long getId(ContinueWatchingModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Internal
    public static final class Factory implements CursorFactory<ContinueWatchingModel> {
        @Override
        public Cursor<ContinueWatchingModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContinueWatchingModelCursor(tx, cursor, boxStore);
        }
    }
}
