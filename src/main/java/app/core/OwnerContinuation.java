/*
 * Holds the suspended state of EpgSyncRepository.syncEpg: resuming stores the result, sets the
 * sign bit of label, and re-enters syncEpg with this object.
 */
package app.core;

public final class OwnerContinuation extends ContinuationBase {
    public long J$0;
    public SyncCursor L$0;
    public Object result;
    public int label;
    public final EpgSyncRepository this$0;

    public OwnerContinuation(EpgSyncRepository epgSyncRepository, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = epgSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EpgSyncRepository.syncEpg(this.this$0, this);
    }
}
