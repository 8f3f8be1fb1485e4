/*
 * Callback for work that reports an int progress value through onProgress and signals completion
 * through onFinished.
 */
package app.core;

public interface ProgressListener {
    void onFinished();

    void onProgress(int progress);
}
