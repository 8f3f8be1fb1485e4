/*
 * Holds one WrapperDelegate, fixed at construction.
 */
package app.core;

public final class Wrapper2 {
    public final WrapperDelegate delegate;

    public Wrapper2(WrapperDelegate delegate) {
        this.delegate = delegate;
    }
}
