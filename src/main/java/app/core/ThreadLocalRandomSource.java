/*
 * Supplies a Random taken from an ObjectPool, casting the pooled object and throwing if the pool
 * returns null.
 */
package app.core;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ObjectPool randoms = new ObjectPool(2);

    @Override // app.core.RandomSource
    public final Random getRandom() {
        Object object = this.randoms.get();
        object.getClass();
        return (Random) object;
    }
}
