/*
 * Wraps a platform WindowInsets and lazily converts its system-gesture, mandatory system-gesture
 * and tappable-element insets into p52 values, caching each on first request. n builds a new
 * wrapper from the platform insets shrunk by the given amounts, and u ignores its argument.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsImpl extends qv5 {
    public p52 mandatorySystemGestureInsets;
    public p52 systemGestureInsets;
    public p52 tappableElementInsets;

    public WindowInsetsImpl(vv5 windowInsetsWrapper, WindowInsets windowInsets) {
        super(windowInsetsWrapper, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public vv5 n(int i, int i2, int i3, int i4) {
        return vv5.c(null, this.c.inset(i, i2, i3, i4));
    }

    @Override
    public void u(p52 insets) {
    }

    /**
     * The copy constructor also starts with empty caches, so the copy converts these values itself
     * rather than taking the source's cached ones.
     */
    public WindowInsetsImpl(vv5 windowInsetsWrapper, WindowInsetsImpl windowInsetsImpl) {
        super(windowInsetsWrapper, windowInsetsImpl);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public p52 i() {
        // Each cache starts null and is filled on first request; later calls return the stored p52
        // without querying the platform insets again.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = p52.c(this.c.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public p52 k() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = p52.c(this.c.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public p52 m() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = p52.c(this.c.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }
}
