/*
 * Two-argument content function that dispatches on a fixed screen kind. The stored object is cast
 * to the matching screen type, and that screen's content method receives the stored flags, the
 * composer and the second argument cast to Integer. Kinds 4 and 6 instead compute updated flags,
 * draw a focus box or a program row directly and return the unit value. Any kind other than 0
 * through 7 takes the default branch, so the kind and the object's runtime type must agree or the
 * cast fails.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.ixrotra.iptv.presentation.screens.appUpdate.AppUpdateScreen;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;
import com.ixrotra.iptv.presentation.screens.login.LoginScreen;
import com.ixrotra.iptv.presentation.screens.onboarding.OnBoardingScreen;
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen;
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen;
import com.ixrotra.iptv.presentation.screens.youTubePlayer.YouTubePlayerScreen;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke and must match the runtime type of screen.
     */
    public final int screenKind;
    public final Object screen;
    /**
     * Passed unchanged to the screen content methods; kinds 4 and 6 set its lowest bit before
     * updating it.
     */
    public final int flags;

    public ScreenContentLambda2(int flags, int screenKind, Object screen) {
        this.screenKind = screenKind;
        this.screen = screen;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.screenKind) {
            case 0:
                AppUpdateScreen appUpdateScreen =
                        (AppUpdateScreen) this.screen;

                return AppUpdateScreen.contentLambda1(appUpdateScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            case 1:
                DashboardScreen dashboardScreen =
                        (DashboardScreen) this.screen;

                return DashboardScreen.recomposeScreen(
                        dashboardScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            case 2:
                LoginScreen loginScreen =
                        (LoginScreen) this.screen;

                return LoginScreen.contentLambda3(
                        loginScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            case 3:
                OnBoardingScreen onBoardingScreen =
                        (OnBoardingScreen) this.screen;

                return OnBoardingScreen.contentLambda1(
                        onBoardingScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            case 4:
                FocusHandle focusHandle =
                        (FocusHandle) this.screen;

                // The lowest bit is forced on before updateFlags, so flags 0 goes in as 1.
                int focusChanged =
                        ChangedBits.updateFlags(this.flags | 1);

                AppDefaults.focusBox(
                        focusHandle,
                        (Composer) o,
                        focusChanged
                );

                // This branch and kind 6 ignore the second argument and return the unit value
                // themselves.
                return UnitValue.INSTANCE;

            case 5:
                SplashScreen splashScreen =
                        (SplashScreen) this.screen;

                return SplashScreen.recomposeContent(
                        splashScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            case 6:
                PlaybackOverlayInfo overlayInfo =
                        (PlaybackOverlayInfo) this.screen;

                int rowChanged =
                        ChangedBits.updateFlags(this.flags | 1);

                // The program row is drawn with the empty modifier companion.
                ComposeUtils.EpgProgramRow(
                        overlayInfo,
                        ModifierCompanion.INSTANCE,
                        (Composer) o,
                        rowChanged
                );

                return UnitValue.INSTANCE;

            case 7:
                VideoPlayerScreen videoPlayerScreen =
                        (VideoPlayerScreen) this.screen;

                return VideoPlayerScreen.updateContent(
                        videoPlayerScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );

            // Covers kind 8 and every other value outside 0 through 7.
            default:
                YouTubePlayerScreen youTubePlayerScreen =
                        (YouTubePlayerScreen) this.screen;

                return YouTubePlayerScreen.recomposeContent(
                        youTubePlayerScreen,
                        this.flags,
                        (Composer) o,
                        (Integer) o1
                );
        }
    }
}
