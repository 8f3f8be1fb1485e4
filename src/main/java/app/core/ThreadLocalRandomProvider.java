/*
 * Random source that always hands out the calling thread's ThreadLocalRandom rather than a shared
 * instance.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random source backed by the current thread's {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }

    @Override
    public final int nextValue() {
        // The upper bound is exclusive, so values run from 0 to 9999.
        return ThreadLocalRandom.current().nextInt(0, 10000);
    }
}
