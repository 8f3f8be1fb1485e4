package app.core;

/**
 * Holds one DataSource, fixed at construction, with no other state.
 */
public final class ValueHolder3 {
    public final CatalogRepository value;

    public ValueHolder3(CatalogRepository dataSource) {
        this.value = dataSource;
    }
}
