/*
 * Adapts the platform's floating action mode callback to a delegate. Item clicks, menu creation,
 * menu preparation and destruction are forwarded to it, and the content rectangle the platform
 * asks for is filled from the delegate's stored bounds. All state lives in the delegate.
 */
package app.core;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.ActionMode.Callback2;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackWrapper2 extends Callback2 {
    public final ActionModeDelegate delegate;

    public ActionModeCallbackWrapper2(ActionModeDelegate delegate) {
          this.delegate = delegate;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          return this.delegate.handleItemClicked(mode, item);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
          this.delegate.createMenu(mode, menu);
          // The delegate only fills the menu; returning true unconditionally means the action mode
          // is always started.
          return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
          ((Action2)this.delegate.onDestroyCallback).invoke();
    }

    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
          // The bounds hold floats that are cast to int, which truncates toward zero, so a left
          // edge of 10.7 becomes 10.
          RectBounds bounds = (RectBounds)this.delegate.contentBounds;
          // When the platform passes no rectangle, nothing is written.
          if (outRect != null) {
                outRect.set((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
          }

    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          // The delegate's boolean result reports whether the menu was changed.
          return this.delegate.prepareMenu(mode, menu);
    }
}
