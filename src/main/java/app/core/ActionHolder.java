/*
 * Bundles a lambda, cast to AbstractLambda, with a JsonSerialModule built with 18 and a mutable
 * PendingPlayback slot.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ActionHolder {
   public PendingPlayback callback;
   public final AbstractLambda function;
   public final JsonSerialModule state;

   public ActionHolder(Function1 function) {
      this.function = (AbstractLambda) function;
      this.state = new JsonSerialModule(18);
   }
}
