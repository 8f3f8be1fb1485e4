/*
 * Action mode bound to an ActionBarImpl owner. Title, subtitle and custom view are forwarded to
 * the owner's contextView, while the MenuBuilder created in the constructor reports item clicks
 * and mode changes back to this object, which passes them on to the CallbackHolder. invalidate and
 * finish act only while the owner's activeMode is this instance, and item-click and mode-change
 * handling act only while the callback is set. finish either destroys the mode through the
 * callback or parks it in the owner, then clears both the callback and activeMode.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuCallback {
    public CallbackHolder callback;
    public final Context context;
    public final ActionBarImpl owner;
    public final MenuBuilder menu;
    /**
     * Held weakly so the mode does not keep the custom view alive; getCustomView yields null once
     * the view is collected or if none was ever set.
     */
    public WeakReference viewRef;

    public ActionModeImpl(ActionBarImpl actionBarImpl, Context context, CallbackHolder callbackHolder) {
        ActionBarImpl actionBarImpl2 = actionBarImpl;
        this.owner = actionBarImpl2;
        this.context = context;
        this.callback = callbackHolder;
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Registers this object as the menu's MenuCallback, the interface whose onMenuItemSelected
        // and onMenuModeChanged are implemented below.
        this.menu.callback = this;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ModeMenuInflater(this.context);
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final void finish() {
        // Only the owner's active mode does anything here, so a second finish, or finish on a mode
        // already replaced, is a no-op because activeMode no longer points at it.
        if (this.owner.activeMode == this) {
            // Either hand the callback to the owner for later or destroy the mode now
            if (this.owner.deferDestroyActionMode) {
                this.owner.deferredMode = this;
                this.owner.deferredCallback = (CallbackHolder) this.callback;
            } else {
                this.callback.onDestroyActionMode(this);
            }
            // Cleared only after the hand-off or destroy call has used it; from here on,
            // onMenuItemSelected returns false and onMenuModeChanged does nothing.
            this.callback = (CallbackHolder) null;
            this.owner.setDeferClose(false);
            ActionBarContextView contextView = this.owner.contextView;
            if (contextView.A == null) {
                contextView.e();
            }
            // Reapplies the owner's hideOnContentScroll setting to the overlay layout.
            this.owner.overlayLayout.setHideOnContentScrollEnabled(this.owner.hideOnContentScroll);
            // Cleared last; from here invalidate and any further finish skip their bodies.
            this.owner.activeMode = null;
        }
    }

    @Override
    public final void invalidate() {
        if (this.owner.activeMode == this) {
            // Updates are paused around onPrepareActionMode and resumed in finally, so the menu is
            // resumed even when the callback throws.
            this.menu.pauseUpdates();
            try {
                this.callback.onPrepareActionMode(this, this.menu);
            } finally {
                this.menu.resumeUpdates();
            }
        }
    }

    @Override
    public final boolean isTitleOptional() {
        // Reports the context view's value rather than the titleOptional field set below.
        return this.owner.contextView.I;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        // The resource is resolved with the owner's context, not the one given to this mode, and
        // then passed to the CharSequence overload.
        setTitle(this.owner.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.owner.context.getResources().getString(i));
    }

    @Override
    public final void setTitleOptional(boolean z) {
        this.titleOptional = z;
        this.owner.contextView.setTitleOptional(z);
    }

    @Override
    public final View getCustomView() {
        return this.viewRef != null ? (View) this.viewRef.get() : null;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returns false once the mode is finished; otherwise the click goes to the callback's
        // inner callback object, which must be an ActionModeCallback or the cast throws.
        return this.callback != null ? ((ActionModeCallback) this.callback.callback).onActionItemClicked(this, menuItem) : false;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void onMenuModeChanged(MenuBuilder menuBuilder) {
        // Ignored after finish; otherwise the menu is re-prepared through invalidate and, if
        // contextView.t holds a presenter, its overflow menu is shown.
        if (this.callback != null) {
            invalidate();
            OverflowMenuPresenter presenter = this.owner.contextView.t;
            if (presenter != null) {
                presenter.showOverflowMenu();
            }
        }
    }
}
