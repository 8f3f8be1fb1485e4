/*
 * Gives an AppComposables subclass two independent hk3 instances, each created with the holder.
 */
package app.core;

public final class DualStoreHolder extends AppComposables {
    public final hk3 first = new hk3();
    public final hk3 second = new hk3();
}
