/*
 * A context element that can wrap a continuation through createContinuation and resume a
 * continuation later.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendCallback extends ContextElement {
    Continuation createContinuation(BaseContinuation continuation);

    void resume(Continuation continuation);
}
