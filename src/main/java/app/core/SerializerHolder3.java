/*
 * Returns the shared DataSerializer.INSTANCE from serializer() on every call.
 */
package app.core;

import app.core.ng2;

public final class SerializerHolder3 {
    public final ng2 serializer() {
        return DataSerializer.INSTANCE;
    }
}
