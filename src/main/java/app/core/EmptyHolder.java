/*
 * Creates one shared instance when the class loads and exposes it as INSTANCE, beside a volatile
 * cachedInstance slot.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;
    public static volatile EmptyHolder cachedInstance;

    public EmptyHolder() {
    }

    static {
        EmptyHolder emptyHolder = new EmptyHolder();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = emptyHolder;
    }
}
