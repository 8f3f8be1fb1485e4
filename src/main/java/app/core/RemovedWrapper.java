/*
 * Holds one value and renders it in toString as Removed[value], for example Removed[x].
 */
package app.core;

public final class RemovedWrapper {
    public final kotlinx.coroutines.internal.a value;

    public RemovedWrapper(kotlinx.coroutines.internal.a value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }
}
