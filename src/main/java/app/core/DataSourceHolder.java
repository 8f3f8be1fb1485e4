package app.core;

public final class DataSourceHolder {
    public final DataStoreRoot source;

    public DataSourceHolder(DataStoreRoot source) {
        // A null source fails here, at construction, instead of on later use.
        source.getClass();
        this.source = source;
    }
}
