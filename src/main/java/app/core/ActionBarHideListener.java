/*
 * Runs when a hide or relayout animation of the action bar controller ends. The constructor picks
 * the behaviour through kind, and onEnd then resets the shared controller state. For kind 0 that
 * means clearing translations, hiding the container and finishing any pending action mode. For
 * every other kind it only clears the current animation and requests a new layout.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarHideListener extends AnimatorListenerBase {
    public final int kind;
    public final ActionBarController actionBar;

    public ActionBarHideListener(ActionBarController actionBarController, int i) {
        this.kind = i;
        this.actionBar = actionBarController;
    }

    @Override // app.core.AnimatorListenerBase
    public final void onEnd() {
        // Kind 0 is the full hide path; every other value takes the default branch.
        int i = this.kind;
        ActionBarController controller = this.actionBar;
        switch (i) {
            case 0:
                // Translations are reset only when content animations are on and a content view
                // exists, so the next show starts from zero offset.
                if (controller.contentAnimationsEnabled) {
                    View view = controller.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0F);
                        controller.container.setTranslationY(0.0F);
                    }
                }
                // 8 is View.GONE, so the container stops taking layout space once the hide has
                // finished.
                controller.container.setVisibility(8);
                controller.container.setTransitioning(false);
                // Clearing currentAnimation marks the controller as idle, so a later show or hide
                // can start its own animation.
                controller.currentAnimation = null;
                ActionModeCallback callback = controller.pendingModeCallback;
                // The pending callback is told the mode is destroyed only now, after the
                // animation, and both pending fields are then cleared so it runs once.
                if (callback != null) {
                    callback.onDestroyActionMode(controller.pendingMode);
                    controller.pendingMode = null;
                    controller.pendingModeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = controller.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewCompatHelper.viewTags;
                    // Insets are requested again because the container no longer occupies space in
                    // the overlay layout.
                    ViewInsetsHelper.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                controller.currentAnimation = null;
                controller.container.requestLayout();
                return;
        }
    }
}
