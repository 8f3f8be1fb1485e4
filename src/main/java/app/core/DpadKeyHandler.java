/*
 * Compose key handler for one entry in a vertical list, acting only on key-down events. Up and
 * down move focus to the neighbouring entry's FocusRequester, found by position in itemsByIndex;
 * up from the first entry goes to firstItem. Enter and D-pad center pass itemId to the controller
 * and then call onSelect. Left calls onSelect alone, and right is consumed with no action. The
 * returned boolean tells Compose whether the event was consumed.
 */
package app.core;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import android.view.KeyEvent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DpadKeyHandler implements Function1 {
   public final String itemId;
   public final Function0 onSelect;
   public final FlowHandler controller;
   /**
    * Position of this entry in items; up and down look up the neighbours at index - 1 and index +
    * 1.
    */
   public final int index;
   public final Map itemsByIndex;
   public final FocusRequester firstItem;
   public final List items;
   /**
    * Chooses the controller call on select: 0 selects an audio track, and 1 or any other value
    * dispatches the item id.
    */
   public final int mode;

   public DpadKeyHandler(FlowHandler controller, String itemId, Function0 onSelect, int index, Map itemsByIndex, FocusRequester firstItem, List items, int mode) {
      this.mode = mode;
      this.controller = controller;
      this.itemId = itemId;
      this.onSelect = onSelect;
      this.index = index;
      this.itemsByIndex = itemsByIndex;
      this.firstItem = firstItem;
      this.items = items;
   }

   public final boolean invoke(androidx.compose.ui.input.key.KeyEvent keyEvent) {
      KeyEvent event = keyEvent.getNativeKeyEvent();
      boolean handled = false;
      // Key-up and other actions fall through and return false, so each press acts once.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         int key = event.getKeyCode();
         // 66 is Enter, 19-23 are the D-pad up, down, left, right and center keys
         if (key != 66) {
            Function0 onSelect = this.onSelect;
            Map itemsByIndex = this.itemsByIndex;
            switch (key) {
               case 19 -> {
                  // Up from position 0 has no neighbour above, so focus goes to firstItem instead.
                  if (index > 0) {
                     FocusRequester it = (FocusRequester)itemsByIndex.get(index - 1);
                     // A neighbour with no registered FocusRequester is skipped, but the key is
                     // still consumed.
                     if (it != null) {
                        FocusRequests.requestFocus(it);
                     }
                  } else {
                     FocusRequests.requestFocus(this.firstItem);
                  }
                  handled = true;
               }
               case 20 -> {
                  // Down on the last entry (index == items.size() - 1) does not move focus but is
                  // still consumed; for example, with 3 items, index 2 stays put.
                  if (index < items.size() - 1) {
                     FocusRequester it = (FocusRequester)itemsByIndex.get(index + 1);
                     if (it != null) {
                        FocusRequests.requestFocus(it);
                     }
                  }
                  handled = true;
               }
               // Left closes or confirms via onSelect without telling the controller about the
               // item.
               case 21 -> {
                  onSelect.invoke();
                  handled = true;
               }
               // Right is consumed with no action, so the event goes no further.
               case 22 -> handled = true;
               case 23 -> {
                  FlowHandler controller = this.controller;
                  switch (this.mode) {
                     case 0:
                        controller.selectAudioTrack(this.itemId);
                        break;
                     case 1:
                        controller.dispatch(this.itemId);
                        break;
                     default:
                        controller.dispatch(this.itemId);
                  }
                  onSelect.invoke();
                  handled = true;
               }
               // Any other key leaves handled false, so Compose passes the event on.
               default -> {

               }
            }
         } else {
            // Enter behaves exactly like D-pad center: the controller call for the mode, then
            // onSelect.
            FlowHandler controller = this.controller;
            switch (this.mode) {
               case 0:
                  controller.selectAudioTrack(this.itemId);
                  break;
               case 1:
                  controller.dispatch(this.itemId);
                  break;
               default:
                  controller.dispatch(this.itemId);
            }
            onSelect.invoke();
            handled = true;
         }
      }
      return handled;
   }

   /**
    * Generic Function1 entry point; the argument must be a Compose KeyEvent, and the boolean
    * result is boxed.
    */
   @Override
   public Object invoke(Object p1) {
      return invoke((androidx.compose.ui.input.key.KeyEvent)p1);
   }


}
