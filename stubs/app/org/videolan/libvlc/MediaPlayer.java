// Stand-in for libVLC's engine (org.videolan.android:libvlc-all 4.0.0-eap29, native Android code that
// can't load on a JVM): only the members the app calls. It plays nothing; it reports plainly the states
// the app waits for. A media's length is an MP4's (its mvhd duration); it starts at its ":start-time="
// option (seconds), as libVLC does.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The player. play() opens the media's URL and reports Playing, then TimeChanged (EncounteredError
 * when the server refuses it), pause() Paused, stop() Stopped, each as an event on the main thread
 * (as libVLC delivers them). A media here has no tracks; its length is known for an MP4 file only;
 * its time starts at the media's :start-time= option (else 0) and is then the last one set.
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
            long startedAt;
            if (opened instanceof Media m && m.getUri() != null && String.valueOf(m.getUri().getScheme()).startsWith("http")) {
                try {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(m.getUri().toString()).openConnection();
                    refused = c.getResponseCode() >= 400;
                    if (!refused) {
                        openedLength = mp4Length(java.nio.ByteBuffer.wrap(c.getInputStream().readAllBytes()));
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
                        time = startTime(opened);
                    }
                }
                startedAt = time;
            }
            post(new Event(refused ? Event.EncounteredError : Event.Playing));
            if (!refused) {
                // As libVLC does once playback starts, it reports the time it plays from.
                post(new Event(Event.TimeChanged, startedAt));
            }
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

    /** An MP4 file's length (its moov/mvhd duration), else unknown (-1): nothing is decoded. */
    public synchronized long getLength() {
        return length;
    }

    /** The mvhd duration in ms of the MP4 boxes from {@code b}'s position to its limit, else -1. */
    private static long mp4Length(java.nio.ByteBuffer b) {
        while (b.remaining() >= 8) {
            int start = b.position();
            long size = b.getInt() & 0xFFFFFFFFL;
            String type = new String(new byte[] {b.get(), b.get(), b.get(), b.get()}, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (size < 8 || start + size > b.limit()) {
                return -1L;
            }
            if (type.equals("moov")) {
                return mp4Length(b.slice(start + 8, (int) size - 8));
            }
            if (type.equals("mvhd")) {
                boolean v1 = b.get() == 1;
                b.position(start + (v1 ? 28 : 20));
                long timescale = b.getInt() & 0xFFFFFFFFL;
                long duration = v1 ? b.getLong() : b.getInt() & 0xFFFFFFFFL;
                return timescale == 0 ? -1L : duration * 1000 / timescale;
            }
            b.position(start + (int) size);
        }
        return -1L;
    }

    /** The media's ":start-time=" option in ms (0 without one). */
    private static long startTime(IMedia media) {
        if (media instanceof Media m) {
            for (String option : m.getOptions()) {
                if (option.startsWith(":start-time=")) {
                    return Math.round(Double.parseDouble(option.substring(12)) * 1000);
                }
            }
        }
        return 0L;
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
