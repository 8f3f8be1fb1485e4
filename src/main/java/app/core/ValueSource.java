/*
 * Flow producer whose collect wraps the holder's valueState in a new ValueCollector on each call
 * and hands it to FlowSharing.collect.
 */
package app.core;

public final class ValueSource implements FlowProducer {
    public final SessionHolder holder;

    public ValueSource(SessionHolder holder) {
        super();

        this.holder = holder;
    }

    @Override
    public final Object collect(BitmapContinuation collector) {
        ValueCollector valueSource = new ValueCollector(this.holder.valueState, 0);
        return FlowSharing.collect(valueSource, collector);
    }
}
