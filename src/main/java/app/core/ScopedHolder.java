/*
 * Scope marker that keeps the ScopeSource it was built from.
 */
package app.core;

public final class ScopedHolder implements ScopeMarker {
    public final ScopeSource source;

    public ScopedHolder(ScopeSource builder) {
        this.source = builder;
    }
}
