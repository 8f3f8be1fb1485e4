/*
 * Converts PlaybackInfo to and from any kotlinx.serialization format as a structure with two
 * required elements: a double play position at index 0 and a float play speed at index 1. The
 * static block builds the one descriptor that deserialize, serialize and getDescriptor share.
 * childSerializers lists the element serializers in that same index order.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PlaybackInfoSerializer implements GeneratedSerializer<PlaybackInfo> {
    public static final PlaybackInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PlaybackInfoSerializer playbackInfoSerializer = new PlaybackInfoSerializer();
        INSTANCE = playbackInfoSerializer;
        // The serial name and element names given here are what formats see for this type, and
        // changing them changes the encoded form. The false flag marks each element as not
        // optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.novage.p2pml.PlaybackInfo", playbackInfoSerializer, 2);
        pluginDescriptor.addElement("currentPlayPosition", false);
        pluginDescriptor.addElement("currentPlaySpeed", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final PlaybackInfo deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);
        // Absent elements keep these zero defaults; for example, input with only the speed yields
        // position 0.0 and mask 2.
        float speed = 0.0f;
        double position = 0.0d;
        boolean running = true;
        // Bit 1 records that the position was seen and bit 2 the speed. PlaybackInfo receives the
        // mask, so it can tell which fields arrived.
        int seenMask = 0;
        while (running) {
            int index = composite.decodeElementIndex(serialDesc);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                position = composite.decodeDoubleElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                speed = composite.decodeFloatElement(serialDesc, 1);
                seenMask |= 2;
            } else {
                // Any index other than 0 or 1 aborts decoding with UnknownFieldException before
                // endStructure runs.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);
        // The arguments are in the order mask, speed, position.
        return new PlaybackInfo(seenMask, speed, position);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, PlaybackInfo value) {
        PlaybackInfo info = value;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDesc);
        // Both elements are always written, in index order, matching the descriptor and
        // childSerializers.
        composite.encodeDoubleElement(serialDesc, 0, info.currentPlayPosition);
        float speed = info.currentPlaySpeed;
        composite.encodeFloatElement(serialDesc, 1, speed);
        composite.endStructure(serialDesc);
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{DoubleSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }
}
