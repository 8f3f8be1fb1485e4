/*
 * Typed key that wraps a plugin name string. All instances pass the shared KEY_SAVER to TypedKey,
 * and equality and hashing depend only on the name.
 */
package app.core;

public final class PluginName extends TypedKey {
    public static final NioFilesAvailable KEY_SAVER = new NioFilesAvailable(6);
    public final String name;

    public PluginName(String name) {
        super(KEY_SAVER);
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PluginName)) return false;
        PluginName pluginName = (PluginName) object;
        if (!Checks.equal(name, pluginName.name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Expects a non-null name, since a null name makes this call throw.
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return StringJoin.join(new StringBuilder("PluginName("), name, ')');
    }
}
