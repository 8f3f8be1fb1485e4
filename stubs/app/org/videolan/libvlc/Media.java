// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.util.ArrayList;
import java.util.List;

/** A media to play: its address and the options added to it. */
public class Media implements IMedia {
    private final Uri uri;
    private final List<String> options = new ArrayList<>();
    private boolean released;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
