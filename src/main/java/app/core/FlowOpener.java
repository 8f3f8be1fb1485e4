/*
 * Opens a flow of live TV channel search results by casting the stored source to
 * SeriesDetailsRepository and passing its database, the query and the strict flag to
 * channelSearchFlow.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class FlowOpener {
    public final CatalogRepository source;

    public FlowOpener(CatalogRepository dataSource) {
        this.source = dataSource;
    }

    public final Flow<List<LiveTvEntity>> openStream(String query, boolean strict) {
        // The cast throws ClassCastException if the constructor received any other
        // CatalogRepository implementation.
        SeriesDetailsRepository seriesDetailsRepository = (SeriesDetailsRepository) this.source;
        seriesDetailsRepository.getClass();
        AppDatabase appDatabase = seriesDetailsRepository.database;
        return CatalogQueriesKt.channelSearchFlow(appDatabase, query, strict);
    }
}
