/*
 * Two-argument Compose lambda that re-runs AppStore.render with the captured content, tag, key,
 * modifier, click handlers, colors and shape, using the composer it is given.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda extends AbstractLambda implements Function2 {

   public final Object content;
   public final String tag;
   public final q74 key;
   public final Modifier modifier;
   public final Function1 onClick;
   public final Function1 onLongClick;
   public final ContentColors colors;
   public final ContentShape shape;
   /**
    * Changed and default bit masks captured from the original render call; invoke passes them on
    * after updateChangedFlags.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public ScreenContentLambda(Object content, String tag, q74 key, Modifier modifier, Function1 onClick, Function1 onLongClick, ContentColors colors, ContentShape shape, int changedFlags, int defaultFlags) {
      // Arity 2: composer and changed int.
      super(2);
      this.content = content;
      this.tag = tag;
      this.key = key;
      this.modifier = modifier;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.colors = colors;
      this.shape = shape;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The lowest bit is set in the captured changed flags before updateChangedFlags.
      int changed = ChangedBits.updateChangedFlags(this.changedFlags | 1);
      int defaults = ChangedBits.updateChangedFlags(this.defaultFlags);
      AppStore.render(this.content, this.tag, this.key, this.modifier, this.onClick, this.onLongClick, this.colors, this.shape, composer, changed, defaults);
      // Returns the shared oj5.a value as the lambda result.
      return oj5.a;
   }
}
