/*
 * Collector that forwards each emitted PlaybackEndedEvent into handler.events while passing
 * suspension through; both kind branches do the same forwarding.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ForwardingCollector implements ValueCollector {
   public final int kind;
   public final FlowHandler handler;

   public ForwardingCollector(FlowHandler handler, int kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.kind) {
         case 0: {
            PlaybackEndedEvent event = (PlaybackEndedEvent) value;
            Object result = this.handler.events.emit(event, continuation);
            // COROUTINE_SUSPENDED is returned unchanged so the caller suspends until the
            // downstream emit resumes; any other result is reported as Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         default: {
            PlaybackEndedEvent event = (PlaybackEndedEvent) value;
            Object result = this.handler.events.emit(event, continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
      }
   }
}
