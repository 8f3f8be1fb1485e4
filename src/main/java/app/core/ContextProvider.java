/*
 * Supplies a value chosen by kind. Kind 0 expects source to be another ContextProvider whose own
 * source is a Context, and builds a new Callback2 around that Context and two indexed helpers on
 * every call. Any other kind returns source unchanged.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements Factory {
    public final int kind;
    public final Object source;

    public ContextProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Object instance = ((ContextProvider) source).source;
                IndexedCallback helpers = new IndexedCallback(24);
                IndexedFactory clock = new IndexedFactory(22);

                return new Callback2((Context) instance, helpers, clock, 11);
            default:
                return source;
        }
    }
}
