package app.core;

public final class SourceHolder {
    public final CatalogRepository source;

    public SourceHolder(CatalogRepository dataSource) {
        // Throws NullPointerException at construction when dataSource is null.
        dataSource.getClass();
        this.source = dataSource;
    }
}
