/*
 * Hands out the shared PlaybackInfoSerializer instance as a KSerializer.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return PlaybackInfoSerializer.INSTANCE;
    }
}
