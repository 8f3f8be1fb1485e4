// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc.util;

/** Which display a player renders to; the app passes none. */
public class DisplayManager {
}
