/*
 * Wraps window insets behind an SDK-specific InsetsCompat implementation chosen at construction.
 * The constructor that takes platform insets picks an implementation by API level alone. The copy
 * constructor matches the source implementation's type and copies its data. wrapForView adds root
 * insets and root view bounds when the view is attached. Equality and hashing delegate to the
 * implementation.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsWrapper {

    /**
     * This is set once in the static block: the API 30 value on SDK 30 and above, the compat value
     * otherwise.
     */
    public static WindowInsetsWrapper CONSUMED;
    public final InsetsCompat impl;

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = InsetsApi30.CONSUMED;
        } else {
            CONSUMED = InsetsCompat.CONSUMED_INSETS;
        }
    }

    /**
     * The newest type matching both the running SDK and the source implementation wins. A null
     * source gives a bare InsetsCompat.
     */
    public WindowInsetsWrapper(WindowInsetsWrapper windowInsetsWrapper) {
        if (windowInsetsWrapper != null) {
            InsetsCompat insetsCompat = windowInsetsWrapper.impl;
            if (Build.VERSION.SDK_INT >= 30 && (insetsCompat instanceof InsetsApi30)) {
                this.impl = new InsetsApi30(this, (InsetsApi30) insetsCompat);
            } else if (Build.VERSION.SDK_INT >= 29 && (insetsCompat instanceof InsetsApi29)) {
                this.impl = new InsetsApi29(this, (InsetsApi29) insetsCompat);
            } else if (Build.VERSION.SDK_INT >= 28 && (insetsCompat instanceof InsetsApi28)) {
                this.impl = new InsetsApi28(this, (InsetsApi28) insetsCompat);
            } else if (insetsCompat instanceof LegacyInsets) {
                this.impl = new LegacyInsets(this, (LegacyInsets) insetsCompat);
            } else if (insetsCompat instanceof PlatformInsets) {
                this.impl = new PlatformInsets(this, (PlatformInsets) insetsCompat);
            } else {
                this.impl = new InsetsCompat(this);
            }
            // Only the data is copied here; the implementation above was already bound to this new
            // wrapper.
            insetsCompat.copyDataInto(this);
            return;
        }
        this.impl = new InsetsCompat(this);
    }

    /**
     * Each side is reduced and clamped at zero. Left 10 minus 4 gives 6, and left 10 minus 15
     * gives 0. If no side changes, the same instance is returned instead of a new one.
     */
    public static InsetValues subtractInsets(InsetValues insetValues, int i, int i2, int i3, int i4) {
        int max = Math.max(0, insetValues.left - i);
        int max2 = Math.max(0, insetValues.top - i2);
        int max3 = Math.max(0, insetValues.right - i3);
        int max4 = Math.max(0, insetValues.bottom - i4);
        if (max == insetValues.left && max2 == insetValues.top && max3 == insetValues.right && max4 == insetValues.bottom) {
            return insetValues;
        }
        return InsetValues.of(max, max2, max3, max4);
    }

    public static WindowInsetsWrapper wrapForView(View view, WindowInsets windowInsets) {
        // Null insets throw NullPointerException here.
        WindowInsetsWrapper windowInsetsWrapper = new WindowInsetsWrapper(Objects.requireNonNull(windowInsets));
        // Root insets and root view bounds are copied only when the view is attached, since they
        // come from the view's window.
        if (view != null && view.isAttachedToWindow()) {
            WindowInsetsWrapper rootInsets = ViewCompatHelper.getRootWindowInsets(view);
            InsetsCompat insetsCompat = windowInsetsWrapper.impl;
            insetsCompat.setRootWindowInsets(rootInsets);
            insetsCompat.copyRootViewBounds(view.getRootView());
        }
        return windowInsetsWrapper;
    }

    public final WindowInsets toWindowInsets() {
        InsetsCompat insetsCompat = this.impl;
        // Only a PlatformInsets implementation, or a subclass of it, holds platform insets; any
        // other implementation gives null.
        if (insetsCompat instanceof PlatformInsets) {
            return ((PlatformInsets) insetsCompat).platformInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsWrapper)) {
            return false;
        }
        // Two wrappers are equal when their implementations are equal, so equality depends on
        // InsetsCompat.equals.
        return Objects.equals(this.impl, ((WindowInsetsWrapper) obj).impl);
    }

    @Override
    public final int hashCode() {
        InsetsCompat insetsCompat = this.impl;
        if (insetsCompat == null) {
            return 0;
        }
        return insetsCompat.hashCode();
    }

    /**
     * The implementation is chosen by API level alone: 30 and above, 29, 28, or LegacyInsets below
     * 28.
     */
    public WindowInsetsWrapper(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsApi30(this, windowInsets);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsApi29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new InsetsApi28(this, windowInsets);
        } else {
            this.impl = new LegacyInsets(this, windowInsets);
        }
    }
}
