package app.core;

/**
 * Holds one DataSource, fixed at construction, with no other state.
 */
public final class ValueHolder3 {
    public final DataSource value;

    public ValueHolder3(DataSource dataSource) {
        this.value = dataSource;
    }
}
