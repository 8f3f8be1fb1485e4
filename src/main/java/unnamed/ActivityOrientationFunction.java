/*
 * Maps an argument to a result by a fixed kind code. Kind 0 finds the Activity that hosts a
 * Context, requests an orientation on it and wraps it in an ActivityRef. Any other kind passes the
 * stored context and a Koin module to a Koin Android helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;

import app.core.ScopeDefinition;

public final class ActivityOrientationFunction implements Function1 {
    /**
     * Chooses the branch in invoke: 0 runs the activity lookup, and every other value, negatives
     * included, takes the default branch.
     */
    public final int kind;
    public final Context context;

    public ActivityOrientationFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    ((ScopeDefinition) obj).getClass();
                    Context current = this.context;
                    // getClass() acts only as a null check, so a null context fails here with
                    // NullPointerException before the walk starts.
                    current.getClass();
                    Activity activity;
                    // Walk the wrapper chain until the hosting activity is found
                    while (true) {
                        // Activity is itself a ContextWrapper, so testing for a wrapper first
                        // never skips an activity; a plain base context ends the walk with no
                        // activity.
                        if (!(current instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (current instanceof Activity) {
                            activity = (Activity) current;
                            break;
                        }
                        current = ((ContextWrapper) current).getBaseContext();
                        current.getClass();
                    }
                    if (activity != null) {
                        // SCREEN_ORIENTATION_USER_LANDSCAPE
                        activity.setRequestedOrientation(11);
                    }
                    // The reference can hold null when no activity was found, and then no
                    // orientation was requested.
                    return new ActivityRef(activity);
                }
            default:
                return KoinExtKt.c(this.context, (org.koin.core.module.Module) obj);
        }
    }
}
