// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The player. play() opens the media's URL and reports Playing (EncounteredError when the server
 * refuses it), pause() Paused, stop() Stopped, each as an event on the main thread (as libVLC
 * delivers them). A media here has no tracks; its length is known for a VOD HLS playlist only; its
 * time is the last one set.
 */
public class MediaPlayer {
    /** libVLC's player states (getPlayerState). */
    private static final int STATE_NOTHING = 0, STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_STOPPED = 5;

    private final Handler events = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void detachViews() {
            layout = null;
        }

        @Override
        public void setWindowSize(int width, int height) {
        }
    };
    private EventListener listener;
    private IMedia media;
    private VLCVideoLayout layout;
    private ScaleType scale = ScaleType.SURFACE_BEST_FIT;
    private int state = STATE_NOTHING;
    private long time = -1L;
    private long length = -1L;
    private float rate = 1f;

    public MediaPlayer(LibVLC libVLC) {
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void post(Event event) {
        events.post(() -> {
            EventListener l;
            synchronized (this) {
                l = listener;
            }
            if (l != null) {
                l.onEvent(event);
            }
        });
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void attachViews(VLCVideoLayout layout, DisplayManager displayManager, boolean enableSubtitles, boolean textureView) {
        this.layout = layout;
    }

    public void detachViews() {
        layout = null;
    }

    public VLCVideoLayout getAttachedLayout() {
        return layout;
    }

    public void setVideoScale(ScaleType type) {
        scale = type;
    }

    public ScaleType getVideoScale() {
        return scale;
    }

    public synchronized void setMedia(IMedia media) {
        this.media = media;
        time = -1L;
    }

    public synchronized IMedia getMedia() {
        return media;
    }

    public void play() {
        IMedia opened;
        synchronized (this) {
            if (media == null) {
                return;
            }
            opened = media;
        }
        // As libVLC does, the media is opened first (off the main thread): a server that refuses it
        // (HTTP 400 and up) or can't be reached gives EncounteredError instead of Playing.
        new Thread(() -> {
            boolean refused = false;
            long openedLength = -1L;
            if (opened instanceof Media m && m.getUri() != null && String.valueOf(m.getUri().getScheme()).startsWith("http")) {
                try {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(m.getUri().toString()).openConnection();
                    refused = c.getResponseCode() >= 400;
                    if (!refused) {
                        openedLength = playlistLength(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                    }
                    c.disconnect();
                } catch (java.io.IOException e) {
                    refused = true;
                }
            }
            synchronized (this) {
                if (media != opened) {
                    return;
                }
                length = openedLength;
                if (!refused) {
                    state = STATE_PLAYING;
                    if (time < 0) {
                        time = 0L;
                    }
                }
            }
            post(new Event(refused ? Event.EncounteredError : Event.Playing));
        }).start();
    }

    public void pause() {
        synchronized (this) {
            if (state != STATE_PLAYING) {
                return;
            }
            state = STATE_PAUSED;
        }
        post(new Event(Event.Paused));
    }

    public void stop() {
        synchronized (this) {
            if (state != STATE_PLAYING && state != STATE_PAUSED) {
                return;
            }
            state = STATE_STOPPED;
            time = -1L;
        }
        post(new Event(Event.Stopped));
    }

    public synchronized boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public synchronized int getPlayerState() {
        return state;
    }

    /** Any media counts as seekable. */
    public synchronized boolean isSeekable() {
        return media != null;
    }

    public synchronized long getTime() {
        return time;
    }

    public long setTime(long time) {
        synchronized (this) {
            this.time = time;
        }
        post(new Event(Event.TimeChanged, time));
        return time;
    }

    /** A VOD HLS playlist's length (its #EXTINF durations), else unknown (-1): nothing is decoded. */
    public synchronized long getLength() {
        return length;
    }

    private static long playlistLength(String body) {
        if (!body.startsWith("#EXTM3U") || !body.contains("#EXT-X-ENDLIST")) {
            return -1L;
        }
        double seconds = 0;
        for (String line : body.split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
        }
        return Math.round(seconds * 1000);
    }

    public synchronized void setRate(float rate) {
        this.rate = rate;
    }

    public synchronized float getRate() {
        return rate;
    }

    /** No media here has tracks: null, as libVLC answers for none. */
    public IMedia.Track[] getTracks(int type) {
        return null;
    }

    public IMedia.Track getSelectedTrack(int type) {
        return null;
    }

    public boolean selectTrack(String id) {
        return false;
    }

    public void selectTracks(int type, String ids) {
    }

    public void unselectTrackType(int type) {
    }

    public void release() {
        synchronized (this) {
            listener = null;
            media = null;
            state = STATE_NOTHING;
        }
    }

    /** The ways the picture fills the view. */
    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_ORIGINAL
    }

    public static class Event extends AbstractVLCEvent {
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int LengthChanged = 273;
        public static final int Vout = 274;
        public static final int ESAdded = 276;
        public static final int ESDeleted = 277;
        public static final int ESSelected = 278;

        private final long arg1;
        private final float argf;

        public Event(int type) {
            this(type, 0L, 0f);
        }

        public Event(int type, long arg1) {
            this(type, arg1, 0f);
        }

        public Event(int type, long arg1, float argf) {
            super(type);
            this.arg1 = arg1;
            this.argf = argf;
        }

        public long getTimeChanged() {
            return arg1;
        }

        public long getLengthChanged() {
            return arg1;
        }

        public int getVoutCount() {
            return (int) arg1;
        }

        public float getBuffering() {
            return argf;
        }
    }

    public interface EventListener extends AbstractVLCEvent.Listener<Event> {
    }
}
