package app.core;

/**
 * Holds a DataSource that can never be null.
 */
public final class ProviderHolder {
    public final DataSource provider;

    public ProviderHolder(DataSource dataSource) {
        // Throwing null raises a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.provider = dataSource;
    }
}
