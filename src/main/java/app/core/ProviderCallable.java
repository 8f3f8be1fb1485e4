/*
 * Callable that wraps one of a SourceHolder's two values in a new ValueWrapper on each call: index
 * 0 picks primary, and every other index picks secondary.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final int index;
    public final SourceHolder source;

    public ProviderCallable(SourceHolder sourceHolder, int i) {
        this.index = i;
        this.source = sourceHolder;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                return new ValueWrapper(this.source.primary);
            default:
                return new ValueWrapper(this.source.secondary);
        }
    }
}
