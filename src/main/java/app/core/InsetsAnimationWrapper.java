/*
 * Adapts a platform WindowInsetsAnimation to the AnimationTrack type, so code written against
 * AnimationTrack can read and drive an insets animation through the same calls it uses for other
 * tracks.
 */
package app.core;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends AnimationTrack {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation windowInsetsAnimation) {
        // The base class gets zero and null values; the four overridden accessors read and write
        // the wrapped animation instead.
        super(0, null, 0L);
        this.animation = windowInsetsAnimation;
    }

    @Override // app.core.AnimationTrack
    public final long getDuration() {
        return this.animation.getDurationMillis();
    }

    @Override // app.core.AnimationTrack
    public final float getInterpolatedProgress() {
        return this.animation.getInterpolatedFraction();
    }

    @Override // app.core.AnimationTrack
    public final int getId() {
        // The inset type mask serves as the id, so two animations of the same inset types report
        // the same id.
        return this.animation.getTypeMask();
    }

    @Override // app.core.AnimationTrack
    public final void setProgress(float f) {
        this.animation.setFraction(f);
    }
}
