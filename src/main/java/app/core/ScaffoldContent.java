/*
 * Composable lambda that passes a remembered inner content lambda to headerContent. invoke asks
 * the composer whether to run; if not, it skips to the group end. Otherwise it wraps every
 * captured value except headerContent in a ScaffoldInnerContent and remembers it through
 * ComposableLambdas.rememberLambda under a fixed key. It then invokes headerContent with that
 * lambda, the composer and flags of 6. The other fields are only stored here and forwarded
 * unchanged.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent extends AbstractLambda implements Function2 {
   public final ContentFunction headerContent;
   public final TextLayoutHolder playerState;
   public final TextStyleSpec seekController;
   public final int columns;
   public final int rowLimit;
   public final ScrollOffsetState leadingPadding;
   public final Rows trailingPadding;
   public final Overlay overlay;
   public final Modifier outerModifier;
   public final Modifier contentModifier;
   public final Modifier topModifier;
   public final Modifier bottomModifier;
   public final ClickHandler clickHandler;
   public final ViewNode layoutSpec;
   public final boolean showControls;
   public final Function1 onAction;
   public final GestureState gestureState;
   public final DensityScope timeSource;

   public ScaffoldContent(ContentFunction headerContent, TextLayoutHolder playerState, TextStyleSpec seekController, int columns, int rowLimit,
         ScrollOffsetState leadingPadding, Rows trailingPadding, Overlay overlay, Modifier outerModifier, Modifier contentModifier,
         Modifier topModifier, Modifier bottomModifier, ClickHandler clickHandler, ViewNode layoutSpec, boolean showControls,
         Function1 onAction, GestureState gestureState, DensityScope timeSource) {
      super(2);
      this.headerContent = headerContent;
      this.playerState = playerState;
      this.seekController = seekController;
      this.columns = columns;
      this.rowLimit = rowLimit;
      this.leadingPadding = leadingPadding;
      this.trailingPadding = trailingPadding;
      this.overlay = overlay;
      this.outerModifier = outerModifier;
      this.contentModifier = contentModifier;
      this.topModifier = topModifier;
      this.bottomModifier = bottomModifier;
      this.clickHandler = clickHandler;
      this.layoutSpec = layoutSpec;
      this.showControls = showControls;
      this.onAction = onAction;
      this.gestureState = gestureState;
      this.timeSource = timeSource;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The low two bits are tested against 2 and bit 0 is read separately. shouldExecute combines
      // the two to decide between running the body and skipping the group.
      boolean shouldRender = (changed & 3) != 2;
      int changedBit = changed & 1;
      ActiveComposer activeComposer = (ActiveComposer) composer;
      if (activeComposer.shouldExecute(changedBit, shouldRender)) {
         // The captured values go to ScaffoldInnerContent in constructor order, from playerState
         // through timeSource. A new field must be added to both constructors in the matching
         // position, or it will not reach the inner content.
         ContentFunction innerContent = ComposableLambdas.rememberLambda(-1835647873,
               new ScaffoldInnerContent(playerState, seekController, columns, rowLimit, leadingPadding, trailingPadding, overlay,
                     outerModifier, contentModifier, topModifier, bottomModifier, clickHandler, layoutSpec, showControls, onAction,
                     gestureState, timeSource),
               activeComposer);
         Integer flags = 6;
         headerContent.invoke(innerContent, activeComposer, flags);
      } else {
         activeComposer.skipToGroupEnd();
      }
      return UnitValue.INSTANCE;
   }
}
