package app.core;

/**
 * Serializer for two fields: index 0 is currentPlayPosition, a double, and index 1 is
 * currentPlaySpeed, a float.
 */
public final class PlaybackInfoSerializer implements qt1 {
    public static final PlaybackInfoSerializer INSTANCE;
    private static final lr4 descriptor;

    static {
        PlaybackInfoSerializer playbackInfoSerializer = new PlaybackInfoSerializer();
        INSTANCE = playbackInfoSerializer;
        fw3 pluginDescriptor = new fw3("com.novage.p2pml.PlaybackInfo", playbackInfoSerializer, 2);
        pluginDescriptor.k("currentPlayPosition", false);
        pluginDescriptor.k("currentPlaySpeed", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object d(n6 decoder) {
        lr4 serialDesc = descriptor;
        n6 composite = decoder.b(serialDesc);
        float speed = 0.0f;
        double position = 0.0d;
        boolean running = true;
        // Bit 1 records that the position was seen and bit 2 the speed. tt3 receives the mask, so
        // it can tell which fields arrived.
        int seenMask = 0;
        while (running) {
            int index = composite.i(serialDesc);
            // -1 ends the loop. Any index other than 0 or 1 throws ab2.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                position = composite.h(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                speed = composite.j();
                seenMask |= 2;
            } else {
                throw new ab2(index);
            }
        }
        composite.w(serialDesc);
        // The tt3 arguments are in the order mask, speed, position.
        return new tt3(seenMask, speed, position);
    }

    @Override
    public final lr4 a() {
        return descriptor;
    }

    @Override
    public final void b(x31 encoder, Object value) {
        tt3 info = (tt3) value;
        lr4 serialDesc = descriptor;
        x31 composite = encoder.d(serialDesc);
        composite.g(serialDesc, 0, info.a);
        float speed = info.b;
        composite.h(serialDesc, 1);
        composite.i(speed);
        composite.t(serialDesc);
    }

    @Override
    public final ng2[] c() {
        // The order matches the element indices: position first, then speed.
        return new ng2[]{l61.a, ol1.a};
    }
}
