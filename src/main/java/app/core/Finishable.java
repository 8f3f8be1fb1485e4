/*
 * One-method contract: callers invoke release with no arguments and get no result.
 */
package app.core;

public interface Finishable {
    void release();
}
