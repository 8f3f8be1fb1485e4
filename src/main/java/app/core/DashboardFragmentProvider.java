/*
 * Zero-argument function whose invoke does one of two things, chosen by kind. Kind 0 casts the
 * receiver to LiveTvViewModel and calls DashboardScreen.setPlayerFullscreen with flag. Any other
 * kind casts it to a Fragment and creates a Koin fragment scope with flag. The receiver must have
 * the type its kind expects, or invoke throws ClassCastException.
 */
package app.core;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import org.koin.androidx.scope.FragmentExtKt;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

public final class DashboardFragmentProvider implements Function0 {

   public final int kind;
   public final Object receiver;
   public final boolean flag;

   public DashboardFragmentProvider(int kind, Object receiver, boolean flag) {
      this.kind = kind;
      this.receiver = receiver;
      this.flag = flag;
   }

   @Override
   public Object invoke() {
      return switch(this.kind) {
      case 0 -> DashboardScreen.setPlayerFullscreen((LiveTvViewModel)this.receiver, this.flag);
      default -> FragmentExtKt.createFragmentScope((Fragment)this.receiver, this.flag);
      };
   }
}
