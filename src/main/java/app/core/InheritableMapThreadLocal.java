/*
 * A child thread inherits a new HashMap copy of its parent's map, so puts in one thread don't
 * reach the other. A null map stays null.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
