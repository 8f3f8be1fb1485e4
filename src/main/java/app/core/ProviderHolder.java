package app.core;

/**
 * Holds a DataSource that can never be null.
 */
public final class ProviderHolder {
    public final CatalogRepository provider;

    public ProviderHolder(CatalogRepository dataSource) {
        // Throwing null raises a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.provider = dataSource;
    }
}
