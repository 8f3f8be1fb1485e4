/*
 * Static helpers over Android notification builders and EdgeEffect. The EdgeEffect calls fall back
 * when the newer call throws: creation retries the one-argument constructor, getDistance returns
 * 0, and onPullDistance uses onPull.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    public static void setForegroundServiceBehavior(Notification.Builder builder, int i) {
        builder.setForegroundServiceBehavior(i);
    }

    public static EdgeEffect create(Context context) {
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable th) {
            return new EdgeEffect(context);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            return 0.0f;
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable th) {
            // onPull applies the pull but returns nothing, so 0 is reported as the distance
            // consumed.
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }
}
