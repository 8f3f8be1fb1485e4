/*
 * Snapshot record holding a RecordValue and a write count. assign copies both from another
 * ValueRecord while holding LiveTvUtils.lock, and create makes a new record for a given id that
 * shares the same holder but starts writeCount at zero.
 */
package app.core;

public final class ValueRecord extends SnapshotRecord {
    public RecordValue holder;
    public int writeCount;

    public ValueRecord(long j, RecordValue recordValue) {
        super(j);
        this.holder = recordValue;
    }

    @Override
    public final void assign(SnapshotRecord snapshotRecord) {
        ValueRecord valueRecord = (ValueRecord) snapshotRecord;
        synchronized (LiveTvUtils.lock) {
            this.holder = valueRecord.holder;
            this.writeCount = valueRecord.writeCount;
        }
    }

    @Override
    public final SnapshotRecord create(long j) {
        return new ValueRecord(j, this.holder);
    }
}
