/*
 * Runnable that applies paired transition names. For each of the first count positions, it names
 * the source view with the source name and the target view with the target name.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameSetter implements Runnable {
    public final int count;
    public final ArrayList sourceViews;
    public final ArrayList sourceNames;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public TransitionNameSetter(int count, ArrayList sourceViews, ArrayList sourceNames, ArrayList targetViews, ArrayList targetNames) {
        super();
        this.count = count;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    public final void run() {
        WeakHashMap hashMap;
        int i = 0;
        // All four lists need at least count elements, or get throws IndexOutOfBoundsException. A
        // count of 0 does nothing.
        while(i < this.count) {
            View view = (View) this.sourceViews.get(i);
            String name = (String) this.sourceNames.get(i);
            hashMap = ViewTags.registry;
            ViewTransitions.setTransitionName(view, name);
            ViewTransitions.setTransitionName((View)this.targetViews.get(i), (String)this.targetNames.get(i));
            ++i;
        }
    }
}
