/*
 * Action that builds a value with ValueFactory.DEFAULT from one half of a ValuePair, creating a
 * new value on each invoke: caseIndex 0 uses first, and every other index uses second.
 */
package app.core;

public final class ValueProvider implements Action {
    public final int caseIndex;
    public final ValuePair owner;

    public ValueProvider(ValuePair valuePair, int i) {
        this.caseIndex = i;
        this.owner = valuePair;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ValueFactory.DEFAULT.create(this.owner.first);
            default:
                return ValueFactory.DEFAULT.create(this.owner.second);
        }
    }
}
