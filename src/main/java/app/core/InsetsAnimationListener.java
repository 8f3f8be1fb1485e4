/*
 * Drives one window-insets animation frame by frame from a ValueAnimator. Each update pushes the
 * raw fraction into the animation's track, reads back the interpolated progress, and builds a new
 * insets object in which types outside typeMask keep their start values while types inside it move
 * from start toward end. The result is dispatched to the view together with a one-element list
 * holding this animation.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsCompatImpl insetsAnimation;
    public final WindowInsetsWrapper startInsets;
    public final WindowInsetsWrapper endInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(WindowInsetsCompatImpl insetsAnimation, WindowInsetsWrapper startInsets, WindowInsetsWrapper endInsets, int typeMask, View view) {
        this.insetsAnimation = insetsAnimation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        InsetsBuilder builder;
        float animatedFraction = animation.getAnimatedFraction();
        WindowInsetsCompatImpl currentAnimation = this.insetsAnimation;
        AnimationTrack animationTrack = currentAnimation.track;
        animationTrack.setProgress(animatedFraction);
        float interpolatedProgress = animationTrack.getInterpolatedProgress();
        PathInterpolator pathInterpolator = InsetsAnimationCallbacks.interpolator;
        // The builder class follows the running API level: 30 and up, exactly 29, or the legacy
        // builder below that; each starts from the start insets.
        int i = Build.VERSION.SDK_INT;
        WindowInsetsWrapper start = this.startInsets;
        if (i >= 30) {
            builder = new InsetsBuilderApi30(start);
        } else {
            builder = i >= 29 ? new InsetsBuilderApi29(start) : new InsetsBuilderLegacy(start);
        }
        // Visits the nine single-bit type flags 1, 2, 4 and so on up to 256.
        for (int type = 1; type <= 256; type <<= 1) {
            if ((this.typeMask & type) == 0) {
                builder.setInsets(type, start.impl.getInsets(type));
            } else {
                InsetValues current = start.impl.getInsets(type);
                InsetValues target = this.endInsets.impl.getInsets(type);
                float f = 1.0f - interpolatedProgress;
                // Each side's offset is the remaining gap scaled by 1 minus progress and rounded:
                // start top 100, end top 40, progress 0.25 gives (60 × 0.75) + 0.5 = 45.5, cast to
                // 45.
                builder.setInsets(type, WindowInsetsWrapper.subtractInsets(current, (int) (((current.left - target.left) * f) + 0.5d), (int) (((current.top - target.top) * f) + 0.5d), (int) (((current.right - target.right) * f) + 0.5d), (int) (((current.bottom - target.bottom) * f) + 0.5d)));
            }
        }
        InsetsAnimationCallbacks.dispatchProgress(this.view, builder.build(), Collections.singletonList(currentAnimation));
    }
}
