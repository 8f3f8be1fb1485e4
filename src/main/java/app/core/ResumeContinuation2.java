/*
 * Continuation record for NonBlockingServerAcceptor.acceptConnection. On resume it stores the
 * result, sets the top bit of label, and calls acceptConnection again with itself.
 */
package app.core;

import java.io.IOException;

public final class ResumeContinuation2 extends ContinuationBase {
	public final NonBlockingServerAcceptor owner;
	public Object result;
	public int label;

    public ResumeContinuation2(NonBlockingServerAcceptor acceptor, ContinuationBase continuation) {
        super(continuation);
        this.owner = acceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acceptConnection(this);
    }
}
