/*
 * Runs the wrapped action depending on the captured flag: kind 0 invokes it only when $showConfirm
 * is true, and any other kind only when it is false. Either way the method returns Unit.
 */
package app.core;

public final class ConditionalInvoker implements Action {
    public final int kind;
    public final boolean $showConfirm;
    public final Action $onConfirm;

    public ConditionalInvoker(boolean showConfirm, Action action, int kind) {
        this.kind = kind;
        this.$showConfirm = showConfirm;
        this.$onConfirm = action;
    }

    @Override // app.core.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.$showConfirm) {
                    this.$onConfirm.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.$showConfirm) {
                    this.$onConfirm.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
