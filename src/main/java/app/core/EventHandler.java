/*
 * Serves two callbacks, chosen by kind. Kind 0 reacts to key-down presses on a channel screen by
 * moving focus or running the callback, and returns whether the key was consumed. Any other kind
 * takes a picked EPG programme and, only if it is airing at the clock's time, asks the PinManager
 * to unlock before loading the channel, then returns Unit. The five Object fields are cast
 * differently in each branch, so the constructor arguments must match the chosen kind.
 */
package app.core;

import android.view.KeyEvent;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventHandler implements Function1 {
    public final int kind;
    public final Object callback;
    public final Object channels;
    public final Object listener;
    public final Object navigator;
    public final Object target;

    public EventHandler(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.target = obj;
        this.callback = obj2;
        this.navigator = obj3;
        this.channels = obj4;
        this.listener = obj5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // For kind 0, target is the FlowHandler, callback the action, navigator the focus
                // target for Up, channels the list, and listener the index-to-requester map.
                KeyEvent nativeEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                Function0 action = (Function0) this.callback;
                nativeEvent.getClass();
                // Only ACTION_DOWN maps to 2; key-up and other actions map to 1, so they end with
                // false.
                int type = nativeEvent.getAction() == KeyEvent.ACTION_DOWN ? 2 : 1;
                boolean handled = false;
                // Only key-down events are handled.
                if (type == 2) {
                    int keyCode = nativeEvent.getKeyCode();
                    // 66 is ENTER; 19..23 are D-pad up, down, left, right and center.
                    if (keyCode != 66) {
                        switch (keyCode) {
                            case 19:
                                FocusRequests.requestFocus((FocusRequester) this.navigator);
                                handled = true;
                                break;
                            case 20:
                                // Down counts as handled even when the list is empty or no
                                // requester sits under key 0.
                                if (!((List) this.channels).isEmpty()) {
                                    // get(0) looks up the boxed Integer 0, so the map needs
                                    // Integer keys for the first row to be found.
                                    FocusRequester firstItem = (FocusRequester) ((Map) this.listener).get(0);
                                    if (firstItem != null) {
                                        FocusRequests.requestFocus(firstItem);
                                    }
                                }
                                handled = true;
                                break;
                            case 21:
                                action.invoke();
                                handled = true;
                                break;
                            case 22:
                                // Right is consumed without any action.
                                handled = true;
                                break;
                            // D-pad center does the same as ENTER: audio off (null) on the player, then the
                            // callback.
                            case 23:
                                ((FlowHandler) this.target).selectAudioTrack(null);
                                action.invoke();
                                handled = true;
                                break;
                            default:
                                break;
                        }
                    } else {
                        ((FlowHandler) this.target).selectAudioTrack(null);
                        action.invoke();
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                // Here target is the PinManager, callback the channel, navigator the clock,
                // channels the view model, and listener the state handed to LiveTvLoadAction.
                EpgProgramEntity epgProgramEntity = (EpgProgramEntity) obj;
                LiveTvEntity liveTvEntity = (LiveTvEntity) this.callback;
                epgProgramEntity.getClass();
                long startTimeMillis = epgProgramEntity.getStartTimeMillis();
                long endTimeMillis = epgProgramEntity.getEndTimeMillis();
                LongState clock = (LongState) this.navigator;
                SimpleDateFormat timeFormat = ChannelGuide.timeFormat;
                // The clock must really be a MutableLongState, or this cast fails.
                long now = ((MutableLongState) clock).getLongValue();
                // Both bounds are inclusive: with now at 1000, a programme from 900 to 1000
                // triggers, while one starting at 1001 does nothing.
                if (startTimeMillis <= now && now <= endTimeMillis) {
                    PinManager pinLockController = (PinManager) this.target;
                    boolean adult = liveTvEntity.isAdult();
                    pinLockController.requireUnlock(new LiveTvLoadAction(liveTvEntity, (LiveTvViewModel) this.channels, epgProgramEntity, (MutableState) this.listener), adult);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
