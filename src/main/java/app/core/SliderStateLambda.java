/*
 * Computes one of three values from a SliderState, chosen by caseIndex: an end point of 0 or 1
 * from the offset's sign, the offset with its sign possibly flipped, or whether the slider already
 * sits at its target.
 */
package app.core;

public final class SliderStateLambda extends AbstractLambda implements Action {
    public final int caseIndex;
    public final SliderState owner;

    public SliderStateLambda(SliderState sliderState, int i) {
        super(0);
        this.caseIndex = i;
        this.owner = sliderState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Without a layout the result is 0; with one, a negative offset gives 0 and a zero or
            // positive offset gives 1. In both branches a non-null pendingTarget is reported
            // through Invariants.violated, and null is returned if that call returns.
            case 0:
                SliderState sliderState = this.owner;
                SliderLayout layout = (SliderLayout) ((StateValue) sliderState.layoutState).getValue();
                float f = 0.0f;
                if (layout != null) {
                    float offsetValue = ((Number) ((StateValue) sliderState.offset).getValue()).floatValue();
                    fb3 pending = sliderState.pendingTarget;
                    if (offsetValue < 0.0f) {
                        if (((StateValue) pending).getValue() != null) {
                            Invariants.violated();
                            return null;
                        }
                    } else {
                        if (((StateValue) pending).getValue() != null) {
                            Invariants.violated();
                            return null;
                        }
                        f = 1.0f;
                    }
                }
                return f;
            // Negates the offset only when alternateSign is set and the current index is even:
            // offset 0.3 gives -0.3 at index 2 and 0.3 at index 3.
            case 1:
                SliderState sliderState2 = this.owner;
                return ((Boolean) ((StateValue) sliderState2.alternateSign).getValue()).booleanValue() && sliderState2.currentIndex() % 2 == 0 ?
                        -((Number) ((StateValue) sliderState2.offset).getValue()).floatValue() :
                        ((Number) ((StateValue) sliderState2.offset).getValue()).floatValue();
            // True only when the current index equals targetIndex and the current fraction equals
            // targetFraction exactly; since the floats are compared with ==, 0.5 and 0.50001 count
            // as different.
            default:
                SliderState sliderState3 = this.owner;
                if ((sliderState3.currentIndex() == ((Number) ((StateValue) sliderState3.targetIndex).getValue()).intValue()) && (((Number) ((StateValue) sliderState3.targetFraction).getValue()).floatValue() == sliderState3.currentFraction())) {
                    return true;
                }
                return false;
        }
    }

}
