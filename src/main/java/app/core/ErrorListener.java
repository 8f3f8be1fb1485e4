/*
 * Callback that receives the Throwable of a failed operation.
 */
package app.core;

public interface ErrorListener extends ListenerBase {
    void onError(Throwable t);
}
