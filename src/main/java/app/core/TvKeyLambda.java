/*
 * A callback whose id selects one of three behaviours over four loosely typed captured values. Id
 * 0 handles a chosen EPG program and starts a selection through the PIN manager only while that
 * program is airing. Id 1 takes a boolean and, when it is true, requests a channel action through
 * the PIN manager. Any other id handles D-pad keys: it moves focus, dispatches an event and runs a
 * back action. Both PIN paths pass the channel's isAdult flag to requireUnlock.
 */
package app.core;

import android.view.KeyEvent;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TvKeyLambda implements Function1 {
    public final int id;
    public final Object onEvent;
    public final Object liveTv;
    public final Object channels;
    public final Object epgPrograms;

    /**
     * Fixes id to 1. The typed parameters match the casts that case 1 applies to each field.
     */
    public TvKeyLambda(PinManager onEvent, LiveTvEntity liveTv, LiveTvViewModel epgPrograms,
            DashboardState channels) {
        this.id = 1;
        this.onEvent = onEvent;
        this.liveTv = liveTv;
        this.epgPrograms = epgPrograms;
        this.channels = channels;
    }

    /**
     * The caller picks the id. Each Object must match the casts of that id's branch, or invoke
     * throws ClassCastException.
     */
    public TvKeyLambda(Object onEvent, Object liveTv, Object channels, Object epgPrograms, int i) {
        this.id = i;
        this.onEvent = onEvent;
        this.liveTv = liveTv;
        this.channels = channels;
        this.epgPrograms = epgPrograms;
    }

    @Override
    public final Object invoke(Object obj) {
        // The meaning of each field depends on id. In case 0, channels holds a clock and onEvent
        // the PIN manager. In the default case, liveTv holds the back action, channels a list and
        // epgPrograms a map of focus targets.
        int id = this.id;
        UnitValue unit = UnitValue.INSTANCE;
        Object onEvent = this.onEvent;
        Object epgPrograms = this.epgPrograms;
        Object channels = this.channels;
        Object liveTv = this.liveTv;
        switch (id) {
            case 0:
                EpgProgramEntity entity = (EpgProgramEntity) obj;
                LiveTvEntity channel = (LiveTvEntity) liveTv;
                long startTimeMillis = entity.getStartTimeMillis();
                long endTimeMillis = entity.getEndTimeMillis();
                ClockState state = (ClockState) channels;
                SimpleDateFormat timeFormat = ChannelGuide.timeFormat;
                TimeSource source = (TimeSource) state;
                long now = source.now();
                // Both ends are inclusive: a program from 1000 to 2000 ms is selectable at now
                // 1000 and at now 2000, but not at 2001.
                if (startTimeMillis <= now && now <= endTimeMillis) {
                    PinManager pinManager = (PinManager) onEvent;
                    boolean isAdult = channel.isAdult();
                    // The selection action, tagged 4, is handed to requireUnlock together with the
                    // channel's adult flag rather than run here.
                    pinManager.requireUnlock(
                        new ProgramSelectAction((LiveTvViewModel) epgPrograms, channel, entity,
                            4), isAdult);
                }
                return unit;
            case 1:
                // A false argument does nothing and still returns Unit.
                if (((Boolean) obj).booleanValue()) {
                    PinManager pinManager = (PinManager) onEvent;
                    boolean isAdult = ((LiveTvEntity) liveTv).isAdult();
                    pinManager.requireUnlock(
                        new ProgramSelectAction((LiveTvEntity) liveTv, (LiveTvViewModel) epgPrograms,
                            (DashboardState) channels, 5), isAdult);
                }
                return unit;
            default:
                KeyEvent event = ((KeyEventHolder) obj).event;
                Action onBack = (Action) liveTv;
                int action = ChannelFactory.action(event);
                boolean z = false;
                // Keys count only when ChannelFactory.action reports 2; otherwise false is
                // returned.
                if (action == 2) {
                    int keyCode = event.getKeyCode();
                    // Key code 66 (KEYCODE_ENTER) and key code 23 (KEYCODE_DPAD_CENTER) behave
                    // alike: each dispatches a null event, then runs the back action.
                    if (keyCode != 66) {
                        switch (keyCode) {
                            // Down (20) focuses the target stored under key 0, but only if the
                            // channel list is non-empty and that entry exists. The key is reported
                            // handled either way.
                            case 20:
                                if (!((List) channels).isEmpty()) {
                                    FocusTarget focusTarget = (FocusTarget) ((Map) epgPrograms).get(0);
                                    if (focusTarget != null) {
                                        FocusTarget.requestFocus(focusTarget);
                                    }
                                }
                                z = true;
                                break;
                            // Left (21) runs the back action. Right (22) is reported handled
                            // without doing anything.
                            case 21:
                                onBack.invoke();
                                z = true;
                                break;
                            case 22:
                                z = true;
                                break;
                            case 23:
                                ((FlowHandler) onEvent).dispatch(null);
                                onBack.invoke();
                                z = true;
                                break;
                            // Any other key code leaves z false.
                            default:
                                break;
                        }
                    } else {
                        ((FlowHandler) onEvent).dispatch(null);
                        onBack.invoke();
                        z = true;
                    }
                }
                return z;
        }
    }
}
