package androidx.media3.datasource;

import java.util.Map;

import app.core.cy3;

/**
 * Delegates to a {@link DefaultHttpDataSource.NullFilteringHeadersMap} filter chosen by {@link #q}:
 * 0 tests map entries, any other value tests strings.
 */
public final class a implements cy3 {

    public final int q;

    public a(int mode) {
        this.q = mode;
    }

    @Override
    public final boolean apply(Object value) {
        switch (q) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) value);
            default:
                // Any non-zero mode casts the value to String, so passing a map entry with such a
                // mode throws ClassCastException.
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) value);
        }
    }
}
