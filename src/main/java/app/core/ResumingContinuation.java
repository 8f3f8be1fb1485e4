/*
 * Holds the state of PlaybackOwner.sync across a suspension: the value it was resumed with, its
 * progress label, and the values it saves in frame, data and owner. invokeSuspend stores the
 * result, sets label's top bit and calls sync again with this object.
 */
package app.core;

/**
 * Suspension state for {@link PlaybackOwner#sync}.
 */
public final class ResumingContinuation extends ContinuationBase {

  public Object result;

  public int label;

  public final PlaybackOwner outer;
  public SyncFetcher frame;
  public Object data;
  public PlaybackOwner owner;

  public ResumingContinuation(PlaybackOwner outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Marks the call as a resumption.
    this.label |= 0x80000000;
    // Passing this object lets sync read back the stored result, label and saved fields.
    return PlaybackOwner.sync(this.outer, null, this);
  }
}
