/*
 * Continuation for a suspended ModelMappingCollector.emit call. It stores the value it is resumed
 * with and a label, then calls emit again with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class FlowCollectorContinuation extends ContinuationBase {

   public Object result;
   public int label;
   public final ModelMappingCollector flow;


   public FlowCollectorContinuation(ModelMappingCollector flow, Continuation continuation) {
      super(continuation);
      this.flow = flow;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label, as Kotlin suspend state machines do, so emit knows it is being
      // resumed through this continuation.
      this.label |= 0x80000000;
      return this.flow.emit((Object)null, this);
   }
}
