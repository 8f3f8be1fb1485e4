/*
 * Holds the suspended locals of ScrollHandler.load across a suspension. On resume it stores the
 * result, sets label's highest bit and calls load again with itself.
 */
package app.core;

public final class LoadContinuation extends ContinuationBase {
    public ScrollHandler target;
    public Node item;
    public Object savedResult;
    public int label;
    public final ScrollHandler owner;

    public LoadContinuation(ScrollHandler thisRef, ContinuationBase completion) {
        super(completion);
        this.owner = thisRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.label |= (Integer.MIN_VALUE);
        return this.owner.load(0L, this);
    }
}
