package app.core;

public final class SourceHolder {
    public final DataSource source;

    public SourceHolder(DataSource dataSource) {
        // Throws NullPointerException at construction when dataSource is null.
        dataSource.getClass();
        this.source = dataSource;
    }
}
