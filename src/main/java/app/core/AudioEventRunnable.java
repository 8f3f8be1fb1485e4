/*
 * Runnable that hands a dispatcher and decoder counters to one of two static EventDispatcher
 * calls, chosen by kind: 0 calls c, and every other value calls d.
 */
package app.core;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        super();
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    /**
     * kind is final, so a given instance makes the same one of the two calls every time it runs.
     */
    public final void run() {
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.c(dispatcher, counters);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.d(dispatcher, counters);
                break;
        }
    }
}
