/*
 * Gives a flow of EPG program lists for the given channel IDs between start and end, read from the
 * repository's database store.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class EventQuerySource {

    public final ContentRepository repository;

    public EventQuerySource(ContentRepository repository) {
        this.repository = repository;
    }

    public final Flow<List<EpgProgramEntity>> queryEvents(long start, long end, String[] channelIds) {
        // The repository must be an EpgSyncRepository, or this cast throws ClassCastException.
        EpgSyncRepository syncRepository = (EpgSyncRepository) this.repository;
        AppDatabase store = syncRepository.store;
        return CatalogQueriesKt.channelProgramsFlow(store, start, end, channelIds);
    }
}
