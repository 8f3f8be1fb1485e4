/*
 * Implements an Action over a yz4 clock that does one of two things depending on kind. Kind 0
 * reads the clock's g() time and returns it rounded down to a half-hour boundary in the default
 * time zone. Every other kind writes the system's current time into the clock through h and
 * returns oj5.a.
 */
package app.core;

import java.util.Calendar;

public final class TimestampProvider implements Action {
    public final int kind;
    public final ScreenState2 clock;

    public TimestampProvider(ScreenState2 screenState2, int i) {
        this.kind = i;
        this.clock = screenState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(((yz4) this.clock).g());
                // Round the minutes down to the nearest half hour
                calendar.set(12, (calendar.get(12) / 30) * 30);
                // Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND. Clearing them as
                // well turns 14:47:33.250 into 14:30:00.000.
                calendar.set(13, 0);
                calendar.set(14, 0);
                return Long.valueOf(calendar.getTimeInMillis());
            default:
                ((yz4) this.clock).h(System.currentTimeMillis());
                return oj5.a;
        }
    }
}
