/*
 * Builds two wrappers when the class loads, throwing NullPointerException if either registry entry
 * is null.
 */
package app.core;

import java.util.Objects;

public abstract class AdapterHolder {
    public static final AdapterWrapper primary = new AdapterWrapper(Objects.requireNonNull(AdapterRegistry.primary));
    public static final AdapterWrapper secondary = new AdapterWrapper(Objects.requireNonNull(AdapterRegistry.secondary));
}
