/*
 * Zero-argument function whose kind picks one of three actions on a ReminderScheduler. Kind 0 sets
 * state f to true and may start AuthActions in the view model's scope. Kind 1 and every other kind
 * return a Boolean check that also needs f to be true.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StateValidator implements Function0<Object> {
    public final int kind;
    public final ReminderScheduler viewModel;

    public StateValidator(ReminderScheduler reminderScheduler, int i) {
        this.kind = i;
        this.viewModel = reminderScheduler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReminderScheduler reminderScheduler = this.viewModel;
                ((MutableState) reminderScheduler.f).setValue(true);
                // The launch happens only when both g and h read false, and f is set to true
                // before this test either way.
                if (!((Boolean) reminderScheduler.g.getValue()).booleanValue() && !((Boolean) reminderScheduler.h.getValue()).booleanValue()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(reminderScheduler), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthActions(reminderScheduler, null, 1));
                }
                return Unit.INSTANCE;
            case 1:
                ReminderScheduler reminderScheduler2 = this.viewModel;
                // True when code has fewer than 4 characters and f is true: "123" gives true,
                // "1234" gives false.
                return Boolean.valueOf((((String) ((MutableState) reminderScheduler2.code).getValue()).length() == 0 || ((String) ((MutableState) reminderScheduler2.code).getValue()).length() < 4) && ((Boolean) ((MutableState) reminderScheduler2.f).getValue()).booleanValue());
            default:
                ReminderScheduler reminderScheduler3 = this.viewModel;
                // Any kind other than 0 and 1 lands here, and the result needs e to be empty as
                // well as f to be true.
                return Boolean.valueOf(((String) ((MutableState) reminderScheduler3.e).getValue()).length() == 0 && ((Boolean) ((MutableState) reminderScheduler3.f).getValue()).booleanValue());
        }
    }
}
