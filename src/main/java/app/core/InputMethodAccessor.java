/*
 * Declares three abstract reads over an InputMethodManager: its input binding, its served view and
 * its active flag, all left to subclasses.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {
    public abstract Object getInputBinding(InputMethodManager inputMethodManager);

    public abstract View getServedView(InputMethodManager inputMethodManager);

    public abstract boolean isActive(InputMethodManager inputMethodManager);
}
