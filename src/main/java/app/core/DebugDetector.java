/*
 * Reports whether a JDWP debug agent appears among the JVM's startup arguments, with a variant
 * that computes the answer once and caches it.
 */
package app.core;

import java.lang.management.ManagementFactory;

public abstract class DebugDetector {
    /**
     * Computed lazily on first access through the ServiceProvider callback.
     */
    public static final LazyBox cachedFlag = new LazyBox(new ServiceProvider(17));

    public static boolean isDebuggerAttachedCached() {
        return ((Boolean) cachedFlag.getValue()).booleanValue();
    }

    public static final boolean isDebuggerAttached() {
        try {
            // Searches the joined argument list; any throwable, such as the management API being
            // unavailable, produces false.
            return StringSearch.contains(ManagementFactory.getRuntimeMXBean().getInputArguments().toString(), "jdwp", false);
        } catch (Throwable unused) {
            return false;
        }
    }
}
