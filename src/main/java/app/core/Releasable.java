/*
 * Declares one no-argument method, release, for implementers to define.
 */
package app.core;

public interface Releasable {
    void release();
}
