package app.core;

public final class EventQuerySource {

    public final EpgRepository repository;

    public EventQuerySource(EpgRepository repository) {
        this.repository = repository;
    }

    /**
     * The repository must be an EpgSyncRepository, or the cast below throws ClassCastException.
     */
    public final k6 queryEvents(long start, long end, String[] channelIds) {
        EpgSyncRepository syncRepository = (EpgSyncRepository) this.repository;
        EpgStore store = syncRepository.store;
        y90 events = f96.l0(f96.v(f96.g(new StoreWatcher(store, null, 0))), new EventsQuery(null, store, channelIds, start, end));
        // The query and the mapper receive the same channelIds array.
        ChannelEventsMapper mapper = new ChannelEventsMapper(13, events, channelIds);
        return new k6(24, mapper);
    }
}
