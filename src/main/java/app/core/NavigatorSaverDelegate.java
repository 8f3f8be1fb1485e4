/*
 * Adapts Voyager's NavigatorSaver according to a mode fixed at construction: 0 forwards to
 * NavigatorSaverKt.a, and any other value forwards to NavigatorSaver_androidKt.a. Every argument
 * is passed through unchanged, and the result comes straight from the chosen function.
 */
package app.core;

import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior;
import cafe.adriel.voyager.navigator.NavigatorSaver;
import cafe.adriel.voyager.navigator.NavigatorSaverKt;
import cafe.adriel.voyager.navigator.NavigatorSaver_androidKt;

import java.util.List;

public final class NavigatorSaverDelegate implements NavigatorSaver {
   public final int mode;

   public NavigatorSaverDelegate(int i) {
      this.mode = i;
   }

   @Override
   public final SaverResult saver(List screens, String id, SaverCallback saveable, NavigatorDisposeBehavior behavior, Navigator navigator) {
      switch (mode) {
         case 0:
            return NavigatorSaverKt.a(screens, id, saveable, behavior, navigator);
         default:
            return NavigatorSaver_androidKt.a(screens, id, saveable, behavior, navigator);
      }
   }
}
