package app.core;

public final class StateValidator implements Action {
    public final int kind;
    public final ReminderScheduler viewModel;

    public StateValidator(ReminderScheduler reminderScheduler, int i) {
        this.kind = i;
        this.viewModel = reminderScheduler;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sets f to true and launches AuthActions only when both g and h are false. Kind 1
        // is true when code is shorter than 4 and f is true. Any other kind is true when e is
        // empty and f is true.
        switch (this.kind) {
            case 0:
                ReminderScheduler reminderScheduler = this.viewModel;
                ((StateValue) reminderScheduler.f).setValue(true);
                if (!((Boolean) reminderScheduler.g.getValue()).booleanValue() && !((Boolean) reminderScheduler.h.getValue()).booleanValue()) {
                    FlowSharing.K(ClockSource.w(reminderScheduler), null, null, new AuthActions(reminderScheduler, null, 1), 3);
                }
                return oj5.a;
            case 1:
                ReminderScheduler reminderScheduler2 = this.viewModel;
                return Boolean.valueOf((((String) ((StateValue) reminderScheduler2.code).getValue()).length() == 0 || ((String) ((StateValue) reminderScheduler2.code).getValue()).length() < 4) && ((Boolean) ((StateValue) reminderScheduler2.f).getValue()).booleanValue());
            default:
                ReminderScheduler reminderScheduler3 = this.viewModel;
                return Boolean.valueOf(((String) ((StateValue) reminderScheduler3.e).getValue()).length() == 0 && ((Boolean) ((StateValue) reminderScheduler3.f).getValue()).booleanValue());
        }
    }
}
