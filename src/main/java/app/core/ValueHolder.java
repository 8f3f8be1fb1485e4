package app.core;

public final class ValueHolder {
    public final CatalogRepository source;

    public ValueHolder(CatalogRepository dataSource) {
        // A null source fails at construction with a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.source = dataSource;
    }
}
