/*
 * Handles TV remote key presses for a player control row. D-pad up and down move focus to the
 * given FocusRequesters; down prefers the primary target, then the secondary, then the fallback.
 * Left and right run their callbacks and grow a signed "N sec" seek label by 10 each press. Keys
 * that are handled return TRUE so they are consumed, and other keys return FALSE.
 */
package app.core;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandler3 implements Function1 {
    public final FocusRequester upFocus;
    public final boolean hasPrimaryBelow;
    public final FocusRequester primaryBelowFocus;
    public final boolean hasSecondaryBelow;
    public final FocusRequester secondaryBelowFocus;
    public final FocusRequester fallbackBelowFocus;
    public final Function0 onLeft;
    public final String seekLabel;
    public final Function1 onSeekLabelChange;
    public final Function0 onRight;

    public KeyEventHandler3(FocusRequester upFocus, boolean hasPrimaryBelow, FocusRequester primaryBelowFocus, boolean hasSecondaryBelow, FocusRequester secondaryBelowFocus, FocusRequester fallbackBelowFocus, Function0 onLeft, String seekLabel, Function1 onSeekLabelChange, Function0 onRight) {
        this.upFocus = upFocus;
        this.hasPrimaryBelow = hasPrimaryBelow;
        this.primaryBelowFocus = primaryBelowFocus;
        this.hasSecondaryBelow = hasSecondaryBelow;
        this.secondaryBelowFocus = secondaryBelowFocus;
        this.fallbackBelowFocus = fallbackBelowFocus;
        this.onLeft = onLeft;
        this.seekLabel = seekLabel;
        this.onSeekLabelChange = onSeekLabelChange;
        this.onRight = onRight;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        keyEvent.getClass();
        // Only key-down events are handled.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return Boolean.FALSE;
        }
        int keyCode = keyEvent.getKeyCode();
        String str = this.seekLabel;
        Function1 function1 = this.onSeekLabelChange;
        // 19 is KEYCODE_DPAD_UP.
        if (keyCode == 19) {
            FocusRequests.requestFocus(this.upFocus);
            return Boolean.TRUE;
        } else if (keyCode == 20) {
            if (this.hasPrimaryBelow) {
                FocusRequests.requestFocus(this.primaryBelowFocus);
            } else if (this.hasSecondaryBelow) {
                FocusRequests.requestFocus(this.secondaryBelowFocus);
            } else {
                FocusRequests.requestFocus(this.fallbackBelowFocus);
            }
            return Boolean.TRUE;
        } else if (keyCode == 21) {
            this.onLeft.invoke();
            // A missing label, or one that is not already negative, restarts at "-10 sec", so
            // switching from a forward seek resets the count.
            if (str == null || !StringsKt.startsWith(str, "-", false)) {
                function1.invoke("-10 sec");
            } else {
                String afterSign = StringsKt.substringAfter(str, "-", str);
                // The number between "-" and " sec" is parsed. "-20 sec" gives 20 and the new
                // label is "-30 sec"; unparseable text counts as 10 and gives "-20 sec".
                Integer seconds = StringsKt.toIntOrNull(StringsKt.substringBefore(afterSign, " sec", afterSign));
                function1.invoke("-".concat((seconds != null ? seconds.intValue() : 10) + 10 + " sec"));
            }
            return Boolean.TRUE;
        } else if (keyCode != 22) {
            return Boolean.FALSE;
        } else {
            this.onRight.invoke();
            // This mirrors the left branch with "+". "+20 sec" becomes "+30 sec", and a missing or
            // negative label restarts at "+10 sec".
            if (str == null || !StringsKt.startsWith(str, "+", false)) {
                function1.invoke("+10 sec");
            } else {
                String afterSign2 = StringsKt.substringAfter(str, "+", str);
                Integer seconds2 = StringsKt.toIntOrNull(StringsKt.substringBefore(afterSign2, " sec", afterSign2));
                function1.invoke("+".concat((seconds2 != null ? seconds2.intValue() : 10) + 10 + " sec"));
            }
            return Boolean.TRUE;
        }
    }
}
