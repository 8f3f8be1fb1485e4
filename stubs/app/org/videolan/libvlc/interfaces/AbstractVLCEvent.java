// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    public AbstractVLCEvent(int type) {
        this.type = type;
    }

    public interface Listener<T extends AbstractVLCEvent> {
        void onEvent(T event);
    }
}
