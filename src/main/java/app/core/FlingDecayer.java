/*
 * Turns a fling velocity into the remaining velocity through an overscroll controller. The fling
 * is cancelled first if the scrollable cannot move in the velocity's direction or if flinging is
 * disabled.
 */
package app.core;

public final class FlingDecayer implements VelocityTransform {
    public final ScrollController scroller;
    public final OverscrollController decay;

    public FlingDecayer(final ScrollController scroller, final OverscrollController decay) {
        this.scroller = scroller;
        this.decay = decay;
    }

    @Override
    public final float decayedVelocity(final float velocity) {
        // A zero velocity skips the check. A positive velocity with no forward room, a negative
        // one with no backward room, or disabled flinging throws the cancellation.
        if (Math.abs(velocity) != 0.0f && (velocity > 0.0f && !this.scroller.scrollableState.canScrollForward() || velocity < 0.0f && !this.scroller.scrollableState.canScrollBackward() || !(Boolean) this.scroller.flingEnabled.invoke())) {
            throw new AnimationCancelledException("The fling animation was cancelled", 1);
        }
        // The velocity is turned into a vector and direction-reversed before dispatch, then
        // reversed back and turned into a float afterwards.
        final long offset = this.scroller.applyReverse(this.scroller.toVector(velocity));
        return this.scroller.toFloat(this.scroller.undoReverse(this.decay.dispatch(2, offset)));
    }
}
