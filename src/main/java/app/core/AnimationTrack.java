/*
 * Keeps a track's id, duration and optional interpolator along with a public, mutable raw
 * progress. Callers set the progress and read it back eased through the interpolator.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationTrack {
    public float progress;
    public final int id;
    public final Interpolator interpolator;
    public final long duration;

    public AnimationTrack(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Reads progress and interpolator into locals once. With no interpolator the raw value comes
     * back unchanged, so 0.5 stays 0.5.
     */
    public float getInterpolatedProgress() {
        float progress = this.progress;
        TimeInterpolator interp = this.interpolator;
        return interp != null ? interp.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    /**
     * Stores the value exactly as given, with no clamping to any range.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
