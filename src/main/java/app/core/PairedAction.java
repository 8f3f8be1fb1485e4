package app.core;

public final class PairedAction implements Action {

    public final int mode;
    public final FlowHandler target;
    public final String message;
    public final Action next;
    public PairedAction(FlowHandler target, String message, Action next, int mode) {
        this.mode = mode;
        this.target = target;
        this.message = message;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls enter and any other mode calls exit, both with message. next always runs
        // afterwards, and the result is always Unit.
        switch (mode) {
            case 0: {
                target.enter(message);
                next.invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                target.exit(message);

                next.invoke();
                return UnitValue.INSTANCE;
            }
        }
    }
}
