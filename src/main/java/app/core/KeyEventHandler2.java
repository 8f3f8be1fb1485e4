package app.core;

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
      // Up and down behave the same in both modes. Centre selects VLC through selectPlayer in mode
      // 0, and any other mode sets EXO through setPlayer.
      switch (mode)
      {
         case 0:
            KeyEvent keyEvent = ((KeyEventHolder) obj).keyEvent;
            keyEvent.getClass();
            // Only events of type 2 are examined. All other event types fall through unconsumed.
            if (ChannelFactory.eventType(keyEvent) == 2)
            {
               switch (keyEvent.getKeyCode())
               {
                  // DPAD_UP is consumed when there is no upHandler. Otherwise it is left for
                  // default handling.
                  case 19:
                     if (this.upHandler == null)
                     {
                        return true;
                     }
                     return false;
                  // DPAD_DOWN is consumed when there is no downHandler. Otherwise it is left for
                  // default handling.
                  case 20:
                     if (this.downHandler == null)
                     {
                        return true;
                     }
                     return false;
                  // DPAD_CENTER picks the player and always consumes the event.
                  case 23:
                     playerController.selectPlayer(PlayerKind.VLC_PLAYER);
                     return true;
               }
            }
            return false;
         default:
            KeyEvent keyEvent2 = ((KeyEventHolder) obj).keyEvent;
            keyEvent2.getClass();
            if (ChannelFactory.eventType(keyEvent2) == 2)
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
                     playerController.setPlayer(PlayerKind.EXO_PLAYER);
                     return true;
               }
            }
            return false;
      }
   }
}
