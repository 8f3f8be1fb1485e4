/*
 * Immutable holder for a single DataSourceAdapter passed in at construction.
 */
package app.core;

public final class ResultHolder {
    public final DataSourceAdapter dataSource;

    public ResultHolder(DataSourceAdapter dataSource) {
        this.dataSource = dataSource;
    }
}
