/*
 * Receives values one at a time through emit, which takes a Continuation and may suspend.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object emit(Object value, Continuation continuation);
}
