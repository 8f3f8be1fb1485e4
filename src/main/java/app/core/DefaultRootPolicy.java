/*
 * A stateless singleton scope whose provider is always the shared EmptyScopeContext instance.
 */
package app.core;

public final class DefaultRootPolicy implements ContextScope {
    public static final DefaultRootPolicy INSTANCE;

    static {
        INSTANCE = new DefaultRootPolicy();
    }

    @Override
    public final ScopeContext getProvider() {
        return EmptyScopeContext.INSTANCE;
    }
}
