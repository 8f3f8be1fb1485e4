// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The engine instance: keeps the options it was made with. */
public class LibVLC {
    private final Context context;
    private final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = new ArrayList<>(options);
    }

    public Context getAppContext() {
        return context;
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
    }
}
