// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc.interfaces;

public interface IMedia {
    void release();

    /** An elementary stream of a media: audio, video or text (subtitles). */
    abstract class Track {
        public final int type;
        public final String id;
        public final String name;

        protected Track(int type, String id, String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }

        public static class Type {
            public static final int Audio = 0;
            public static final int Video = 1;
            public static final int Text = 2;
        }
    }
}
