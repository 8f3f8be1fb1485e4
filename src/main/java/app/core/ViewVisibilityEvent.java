/*
 * Two events marking a view appearing or disappearing.
 */
package app.core;

public enum ViewVisibilityEvent {
    VIEW_APPEAR,
    VIEW_DISAPPEAR;

    private ViewVisibilityEvent() {
    }
}
