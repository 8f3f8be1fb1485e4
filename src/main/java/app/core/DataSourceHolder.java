/*
 * Holds one ContentRepository; construction fails if it is null.
 */
package app.core;

public final class DataSourceHolder {
    public final ContentRepository source;

    public DataSourceHolder(ContentRepository source) {
        source.getClass();
        this.source = source;
    }
}
