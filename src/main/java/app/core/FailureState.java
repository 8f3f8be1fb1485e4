/*
 * Row state that carries a failure cause along with the code passed to RowState.
 */
package app.core;

public final class FailureState extends RowState {
    public final Throwable cause;

    public FailureState(Throwable ex, int code) {
        super(code);
        // getClass() throws NullPointerException when ex is null.
        ex.getClass();
        this.cause = ex;
    }
}
