package app.core;

public final class ThrottleTimer {
    private final long THROTTLE_MS = 15000;
    public long lastFirst = 0;
    public long lastSecond = 0;
    public long lastTime = 0;

    // Returns true once the same pair of values has been seen for at least THROTTLE_MS.
    public final boolean shouldThrottle(long now, long first, long second) {
        // isFirstTime is true only when lastTime has been set to -1. The initial value 0 does not
        // count.
        boolean isFirstTime = lastTime == -1;
        boolean hasChanged = first != lastFirst || second != lastSecond;
        // A clock that moved backwards restarts the window, just as a new pair does.
        boolean isManualChange = isFirstTime || hasChanged || (!isFirstTime && now < lastTime);

        if (isManualChange) {
            lastFirst = first;
            lastSecond = second;
            lastTime = now;
            return false;
        }

        // For example, a pair recorded at 1000 and seen again at 16000 gives a gap of 15000, so it
        // throttles.
        return (now - lastTime) >= THROTTLE_MS;
    }
}
