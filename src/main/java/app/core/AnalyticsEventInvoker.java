/*
 * Defers one analytics callback until ListenerSet calls it once per listener. It captures the
 * event time, one int and two long values. kind selects which of two DefaultAnalyticsCollector
 * dispatch helpers receives them with the listener.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {

    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int intArg;
    public final long firstLongArg;
    public final long secondLongArg;

    /**
     * The int argument comes second in the parameter list but kind is the last one, so swapping
     * the two int values routes the event wrongly.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int i, long j, long j2, int i2) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.intArg = i;
        this.firstLongArg = j;
        this.secondLongArg = j2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 calls helper c; any other kind calls helper r. The same captured arguments go to
        // both.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.c(this.eventTime, this.intArg, this.firstLongArg, this.secondLongArg, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r(this.eventTime, this.intArg, this.firstLongArg, this.secondLongArg, (AnalyticsListener) obj);
                return;
        }
    }
}
