/*
 * Supplies a boxed float from owner.values. Kind 0 converts current(), and any other kind reads
 * getFloat from the target, which must be a FloatHolder.
 */
package app.core;

public final class FloatValueSupplier extends AbstractLambda implements Action {
    public final int kind;
    public final ValueOwner owner;

    public FloatValueSupplier(ValueOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                return Float.valueOf((float) this.owner.values.current());
            default:

                return Float.valueOf((float) ((FloatHolder) this.owner.values.target).getFloat());
        }
    }
}
