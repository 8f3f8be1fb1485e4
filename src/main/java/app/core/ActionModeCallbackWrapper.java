/*
 * Adapts ActionMode.Callback to a delegate: item clicks, creation and preparation are forwarded
 * with their arguments, while destruction runs the delegate's onDestroyAction as a no-argument
 * Action2.
 */
package app.core;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final ActionModeDelegate delegate;

    public ActionModeCallbackWrapper(ActionModeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.delegate.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.delegate.onCreateActionMode(mode, menu);
        // Returning true lets the framework start the action mode; nothing from the delegate's
        // create call decides this.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ((Action2) this.delegate.onDestroyAction).invoke();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.delegate.onPrepareActionMode(mode, menu);
    }
}
