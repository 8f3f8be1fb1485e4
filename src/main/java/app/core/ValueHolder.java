package app.core;

public final class ValueHolder {
    public final DataSource source;

    public ValueHolder(DataSource dataSource) {
        // A null source fails at construction with a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.source = dataSource;
    }
}
