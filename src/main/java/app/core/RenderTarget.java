/*
 * Node with a bind call taking a DrawScopeReceiver and a release call.
 */
package app.core;

public interface RenderTarget extends NodeBase {
    void bind(DrawScopeReceiver scope);
    void release();
}
