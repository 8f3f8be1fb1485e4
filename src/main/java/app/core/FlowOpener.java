package app.core;

public final class FlowOpener {
    public final DataSource source;

    public FlowOpener(DataSource dataSource) {
        this.source = dataSource;
    }

    /**
     * The source must be a SeriesDetailsRepository, or the cast throws. query and strict go to the
     * collector unchanged.
     */
    public final MappedFlow openStream(String query, boolean strict) {
        SeriesDetailsRepository seriesDetailsRepository = (SeriesDetailsRepository) this.source;
        seriesDetailsRepository.getClass();
        AppDatabase appDatabase = seriesDetailsRepository.database;
        return new MappedFlow(FlowSharing.share(new ChannelSearchCollector(appDatabase, query, strict, null)), 5);
    }
}
