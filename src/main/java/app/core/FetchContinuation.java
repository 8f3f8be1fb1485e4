/*
 * Holds the suspended state of a ContentFetcher.fetch call. Its fields keep values across
 * suspension, and invokeSuspend stores the resumed value, then re-enters fetch with false and this
 * object.
 */
package app.core;

import java.io.Serializable;

public final class FetchContinuation extends ContinuationBase {
    public Object state;
    public Serializable key;
    public ResultCollector request;
    public final ContentFetcher fetcher;
    public int index;
    public boolean forced;
    public Object response;
    public Object result;
    public int resumeMarker;

    public FetchContinuation(ContentFetcher contentFetcher, ContinuationBase continuationImpl) {
        super(continuationImpl);
        this.fetcher = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps every other bit of resumeMarker.
        this.resumeMarker |= Integer.MIN_VALUE;
        return ContentFetcher.fetch(this.fetcher, false, this);
    }
}
