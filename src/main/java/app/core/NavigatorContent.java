/*
 * Captured argument set for SeriesScreen.playerScreen, run as a two-argument composable lambda.
 * invoke takes a composer and an Integer, uses the Integer only for a type and null check, and
 * calls playerScreen with every stored value in constructor order.
 */
package app.core;

import androidx.compose.runtime.Composer;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.jvm.functions.Function2;

public final class NavigatorContent implements Function2 {
    public final FlowHandler flowHandler;
    public final PlaybackOverlayInfo overlayInfo;
    public final boolean isFullscreen;
    public final boolean isPlaying;
    public final FocusRequester focusRequester;
    public final boolean isMuted;
    public final boolean isLoading;
    public final Action onBack;
    public final Navigator navigator;
    public final Object key;

    public final Action onNext;
    public final boolean showControls;
    public final boolean showOverlay;
    public final boolean isLocked;
    public final Action onPrevious;
    public final Action onSettings;
    /**
     * These are the changed-flag words for the call. invoke sets bit 0 of flags1 and passes it
     * through updateFlags, while flags2 is passed unchanged; for example, flags1 4 becomes 5
     * before updateFlags.
     */
    public final int flags1;
    public final int flags2;

    /**
     * Each argument is assigned directly to its field, with no checks.
     */
    public NavigatorContent(FlowHandler flowHandler, PlaybackOverlayInfo overlayInfo, boolean isFullScreen, boolean isPlaying, FocusRequester focusRequester, boolean isMuted, boolean isLoading, Action onBack, Navigator navigator, Object key, Action onNext, boolean showControls, boolean showOverlay, boolean isLocked, Action onPrevious, Action onSettings, int flags1, int flags2) {
        this.flowHandler = flowHandler;
        this.overlayInfo = overlayInfo;
        this.isFullscreen = isFullScreen;
        this.isPlaying = isPlaying;
        this.focusRequester = focusRequester;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.onBack = onBack;
        this.navigator = navigator;
        this.key = key;
        this.onNext = onNext;
        this.showControls = showControls;
        this.showOverlay = showOverlay;
        this.isLocked = isLocked;
        this.onPrevious = onPrevious;
        this.onSettings = onSettings;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The caller's integer does not affect the call; the flags come only from the captured
        // words.
        SeriesScreen.playerScreen(this.flowHandler, this.overlayInfo, this.isFullscreen, this.isPlaying, this.focusRequester, this.isMuted, this.isLoading, this.onBack, this.navigator, this.key, this.onNext, this.showControls, this.showOverlay, this.isLocked, this.onPrevious, this.onSettings, composer, ChangedBits.updateFlags(flags1 | 1), flags2);
        return Unit.INSTANCE;
    }
}
