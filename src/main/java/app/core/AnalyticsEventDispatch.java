/*
 * Carries one analytics event's time, count and duration to each listener handed over by a
 * ListenerSet. The two constructors differ only in parameter order, int-then-long or
 * long-then-int, and that order alone picks mode 0 or 1. invoke then forwards the same three
 * values plus the listener to DefaultAnalyticsCollector.e or b0.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final int count;
    public final long duration;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int count, long duration) {
        this.mode = 0;
        this.eventTime = eventTime;
        this.count = count;
        this.duration = duration;
    }

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, long duration, int count) {
        this.mode = 1;
        this.eventTime = eventTime;
        this.duration = duration;
        this.count = count;
    }

    @Override
    public final void invoke(Object obj) {
        // Any mode other than 0 takes the second branch; both casts throw ClassCastException if
        // the set holds anything other than an AnalyticsListener.
        switch (this.mode) {
            case 0:
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.e(this.eventTime, this.count, this.duration, listener);
                return;
            default:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.b0(this.eventTime, this.count, this.duration, analyticsListener);
                return;
        }
    }
}
