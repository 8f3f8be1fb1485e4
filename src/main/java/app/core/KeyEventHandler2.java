/*
 * Compose key handler for D-pad presses. It returns Boolean true when it consumes an event and
 * false otherwise. Only key-down events are handled. Up and down are consumed exactly when the
 * matching focus requester is null, which blocks focus from moving that way. Centre is always
 * consumed and reports a player kind to playerController: onPlayerStopped in mode 0,
 * onPlayerStarted otherwise.
 */
package app.core;

import androidx.compose.ui.focus.FocusRequester;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandler2 implements Function1
{
   public final int mode;
   public final FocusRequester upHandler, downHandler;
   public final PlayerStartupViewModel playerController;

   public KeyEventHandler2(FocusRequester upHandler, FocusRequester downHandler, PlayerStartupViewModel playerController, int mode)
   {
      this.mode = mode;
      this.upHandler = upHandler;
      this.downHandler = downHandler;
      this.playerController = playerController;
   }

   @Override
   public final Object invoke(Object obj)
   {
      // Up and down behave the same in both modes. Centre selects VLC as the VOD player in mode
      // 0, and any other mode sets EXO as the live-TV player.
      switch (mode)
      {
         case 0:
            KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
            // Throws NullPointerException if the composed event carries no native event.
            keyEvent.getClass();
            // Only key-down events are examined. All other event types fall through unconsumed.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
            {
               switch (keyEvent.getKeyCode())
               {
                  // 19 is KEYCODE_DPAD_UP. A null upHandler consumes the press, so there is
                  // nowhere above to move; with a handler present the press passes on.
                  case 19:
                     if (this.upHandler == null)
                     {
                        return true;
                     }
                     return false;
                  // 20 is KEYCODE_DPAD_DOWN and mirrors the up case with downHandler.
                  case 20:
                     if (this.downHandler == null)
                     {
                        return true;
                     }
                     return false;
                  // 23 is KEYCODE_DPAD_CENTER.
                  case 23:
                     playerController.onPlayerStopped(PlayerKind.VLC_PLAYER);
                     return true;
               }
            }
            // Other key codes and key-up events are not consumed.
            return false;
         default:
            KeyEvent keyEvent2 = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
            keyEvent2.getClass();
            if (keyEvent2.getAction() == KeyEvent.ACTION_DOWN)
            {
               switch (keyEvent2.getKeyCode())
               {
                  case 19:
                     if (this.upHandler == null)
                     {
                        return true;
                     }
                     return false;
                  case 20:
                     if (this.downHandler == null)
                     {
                        return true;
                     }
                     return false;
                  case 23:
                     playerController.onPlayerStarted(PlayerKind.EXO_PLAYER);
                     return true;
               }
            }
            return false;
      }
   }
}
