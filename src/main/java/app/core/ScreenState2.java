/*
 * One type that is both a WritableState and a DashboardState, adding nothing.
 */
package app.core;

public interface ScreenState2 extends WritableState, DashboardState {
}
