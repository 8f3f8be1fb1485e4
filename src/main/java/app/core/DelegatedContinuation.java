/*
 * Holds the label and resume value for a suspending WebViewManager.resetState call, and re-enters
 * resetState with itself when resumed.
 */
package app.core;

public final class DelegatedContinuation extends ContinuationBase {

    public int label;
    public Object result;
    public final WebViewManager manager;

    public DelegatedContinuation(WebViewManager webViewManager, ContinuationBase continuation) {
        super(continuation);
        this.manager = webViewManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before resetState receives this frame again.
        this.label |= Integer.MIN_VALUE;
        return this.manager.resetState(this);
    }
}
