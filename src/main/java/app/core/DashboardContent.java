/*
 * Deferred layout call for the dashboard screen. It captures thirty pieces of screen state, focus
 * handles and settings. When invoked with a constraints scope, a composer and an int of flags, it
 * forwards all of them in a fixed order to DashboardScreen.access$renderLayout and returns that
 * result. Nothing is computed here; the object only keeps the values until the layout runs.
 */
package app.core;

import androidx.compose.runtime.Composer;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import kotlin.jvm.functions.Function3;

public final class DashboardContent implements Function3 {
    /**
     * The MutableState fields hold the state objects, not their values, so whatever renderLayout
     * reads from them is current at invocation time rather than at construction.
     */
    public final MutableState $isPipVisible$delegate;
    public final ListStateHolder $leftListState;
    public final ListStateHolder $rightListState;
    /**
     * Plain boolean fields are fixed when the object is built; changing one needs a new
     * DashboardContent.
     */
    public final boolean $isFullscreen;
    public final DashboardState $focusedId;
    public final DensityScope $density;
    /**
     * The focus requesters for the channel list, sidebar, player, controls, overlay and episode
     * list are handed through unchanged.
     */
    public final FocusRequester $channelListFocusRequester;
    public final MutableState $pipSize$delegate;
    public final MutableState $sidebarSize$delegate;
    public final MutableState $pipOffset$delegate;
    public final FocusRequester $sidebarFocusRequester;
    public final MutableState $sidebarContent$delegate;
    public final FocusRequester $playerFocusRequester;
    public final FocusRequester $controlsFocusRequester;
    public final MutableState $playerContent$delegate;
    public final MutableState $controlsContent$delegate;
    public final FocusRequester $videoOverlayFocus_1;
    public final MutableState $uiMode$delegate;
    public final DashboardState $isSearchMode;
    public final DashboardState $isAutoNextEnabled;
    public final FlowHandler $episodeDiff;
    public final PlaybackOverlayInfo $playbackInfo;
    public final boolean $isEpisodeListVisible;
    public final FocusRequester $episodeListFocusRequester;
    public final boolean $showSidebar;
    /**
     * The view model and navigator are shared references passed through for the layout to use.
     */
    public final LiveTvViewModel $viewModel;
    public final Navigator $navigator;
    public final boolean $enableVerticalZapping;
    public final boolean $showRecent;
    public final MutableState $showSleepDialog;

    /**
     * Parameters arrive in the same order as the fields. mutableState becomes
     * $isPipVisible$delegate and navController becomes $navigator.
     */
    public DashboardContent(MutableState mutableState, ListStateHolder leftListState, ListStateHolder rightListState,
                               boolean isFullscreen, DashboardState focusedId, DensityScope density,
                               FocusRequester channelListFocusRequester, MutableState pipSize$delegate,
                               MutableState sidebarSize$delegate, MutableState pipOffset$delegate,
                               FocusRequester sidebarFocusRequester, MutableState sidebarContent$delegate,
                               FocusRequester playerFocusRequester, FocusRequester controlsFocusRequester,
                               MutableState playerContent$delegate, MutableState controlsContent$delegate,
                               FocusRequester videoOverlayFocus_1, MutableState uiMode$delegate,
                               DashboardState isSearchMode, DashboardState isAutoNextEnabled,
                               FlowHandler episodeDiff, PlaybackOverlayInfo playbackInfo, boolean isEpisodeListVisible,
                               FocusRequester episodeListFocusRequester, boolean showSidebar, LiveTvViewModel viewModel,
                               Navigator navController, boolean enableVerticalZapping, boolean showRecent,
                               MutableState showSleepDialog) {
        this.$isPipVisible$delegate = mutableState;
        this.$leftListState = leftListState;
        this.$rightListState = rightListState;
        this.$isFullscreen = isFullscreen;
        this.$focusedId = focusedId;
        this.$density = density;
        this.$channelListFocusRequester = channelListFocusRequester;
        this.$pipSize$delegate = pipSize$delegate;
        this.$sidebarSize$delegate = sidebarSize$delegate;
        this.$pipOffset$delegate = pipOffset$delegate;
        this.$sidebarFocusRequester = sidebarFocusRequester;
        this.$sidebarContent$delegate = sidebarContent$delegate;
        this.$playerFocusRequester = playerFocusRequester;
        this.$controlsFocusRequester = controlsFocusRequester;
        this.$playerContent$delegate = playerContent$delegate;
        this.$controlsContent$delegate = controlsContent$delegate;
        this.$videoOverlayFocus_1 = videoOverlayFocus_1;
        this.$uiMode$delegate = uiMode$delegate;
        this.$isSearchMode = isSearchMode;
        this.$isAutoNextEnabled = isAutoNextEnabled;
        this.$episodeDiff = episodeDiff;
        this.$playbackInfo = playbackInfo;
        this.$isEpisodeListVisible = isEpisodeListVisible;
        this.$episodeListFocusRequester = episodeListFocusRequester;
        this.$showSidebar = showSidebar;
        this.$viewModel = viewModel;
        this.$navigator = navController;
        this.$enableVerticalZapping = enableVerticalZapping;
        this.$showRecent = showRecent;
        this.$showSleepDialog = showSleepDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each argument is cast to its expected type. A wrong type fails here with
        // ClassCastException, and a null third argument fails on unboxing.
        ConstraintsScope BoxWithConstraints = (ConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Argument order must match renderLayout's parameters: the thirty captured values in field
        // order, then the scope, composer and flags. Swapping two values of the same type, such as
        // two FocusRequesters or two MutableStates, would still compile but would route state to
        // the wrong place.
        return DashboardScreen.access$renderLayout(
                this.$isPipVisible$delegate,
                this.$leftListState,
                this.$rightListState,
                this.$isFullscreen,
                this.$focusedId,
                this.$density,
                this.$channelListFocusRequester,
                this.$pipSize$delegate,
                this.$sidebarSize$delegate,
                this.$pipOffset$delegate,
                this.$sidebarFocusRequester,
                this.$sidebarContent$delegate,
                this.$playerFocusRequester,
                this.$controlsFocusRequester,
                this.$playerContent$delegate,
                this.$controlsContent$delegate,
                this.$videoOverlayFocus_1,
                this.$uiMode$delegate,
                this.$isSearchMode,
                this.$isAutoNextEnabled,
                this.$episodeDiff,
                this.$playbackInfo,
                this.$isEpisodeListVisible,
                this.$episodeListFocusRequester,
                this.$showSidebar,
                this.$viewModel,
                this.$navigator,
                this.$enableVerticalZapping,
                this.$showRecent,
                this.$showSleepDialog,
                BoxWithConstraints,
                composer,
                intValue
        );
    }
}
