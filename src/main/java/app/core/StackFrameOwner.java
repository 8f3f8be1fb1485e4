/*
 * Frame that can return the frame that called it.
 */
package app.core;

public interface StackFrameOwner {
    StackFrameOwner getCallerFrame();
}
