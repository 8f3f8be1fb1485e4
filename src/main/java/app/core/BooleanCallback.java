/*
 * Callback that receives the new value of an enabled flag.
 */
package app.core;

public interface BooleanCallback {
    void onEnabledChanged(boolean isEnabled);
}
