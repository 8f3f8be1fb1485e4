/*
 * Builds the main dashboard as a Voyager screen. Its Content composable wires several
 * Koin-provided view models and managers into one layout: a side menu, a content column, and a
 * floating player box drawn above both. State from LiveTvViewModel.uiState and
 * PlayerStartupViewModel.stateFlow drives keyed effects that tie EPG sync to the lifecycle, run
 * the parental lock check, start the selected channel's stream and advance a programme clock.
 * Shared focus holders are created once and handed to both the menu and the content, and the
 * player box animates between its reported bounds and the whole container.
 */
package com.ixrotra.iptv.presentation.screens.dashboard

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import app.BrowserMode
import app.BrowserSection
import app.ChannelKind
import app.core.ContentType
import app.core.DashboardAction
import app.core.DashboardFragmentProvider
import app.core.LifecycleDisposable
import app.core.DashboardContent
import app.DashboardNotificationHost
import app.DashboardSideMenu
import app.core.DetailsViewModel
import app.core.DeviceMode
import app.core.EpgUpdateManager
import app.core.FlowHandler
import app.core.HomeTab
import app.core.LiveTvViewModel
import app.PinDialog
import app.core.PinManager
import app.core.PlayerKind
import app.core.PlaybackOverlayInfo
import app.core.PlayerStartupViewModel
import app.core.SettingsState
import app.ScaledDashboardPlayerPanel
import app.core.SkipDirection
import app.core.StreamUrlProvider
import app.core.ConnectivityMonitor
import app.core.currentDeviceMode
import app.findAdjacentChannel
import app.findAdjacentFavoriteChannel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The main IPTV dashboard screen.
 */
class DashboardScreen : Screen {

    /** The player panel's previous/next and fullscreen actions (`DashboardAction`, `DashboardFragmentProvider`). */
    companion object {
        @JvmStatic fun selectPreviousChannel(viewModel: LiveTvViewModel): Any = viewModel.moveToAdjacentChannel(SkipDirection.PREVIOUS)
        /**
         * Same as selectPreviousChannel, but with the NEXT direction.
         */
        @JvmStatic fun selectNextChannel(viewModel: LiveTvViewModel): Any = viewModel.moveToAdjacentChannel(SkipDirection.NEXT)
        /**
         * Passes the flag to the view model unchanged. The screen itself reads the fullscreen
         * state back from uiState, not from this return value.
         */
        @JvmStatic fun setPlayerFullscreen(viewModel: LiveTvViewModel, fullscreen: Boolean): Any = viewModel.setPlayerFullscreen(fullscreen)
    }

    /**
     * Recomposes whenever any collected flow emits, so every value derived below is recomputed
     * from the latest snapshots on each pass.
     */
    @Composable
    override fun Content() {
        // koinViewModel resolves against the current ViewModelStoreOwner, so recomposition gets
        // the same instances back rather than new ones.
        val viewModel: LiveTvViewModel = koinViewModel()
        val flowHandler: FlowHandler = koinViewModel()
        val detailsViewModel: DetailsViewModel = koinViewModel()
        val taskDispatcher: ConnectivityMonitor = koinInject()
        val pinManager: PinManager = koinInject()
        // A non-null value means a PIN dialog must be shown; it is rendered further down.
        val pinDialogState by pinManager.unlockStateFlow.collectAsState()
        val playerUiState by viewModel.uiState.collectAsState()
        val navigator = LocalNavigator.currentOrThrow
        val density = LocalDensity.current
        val coroutineScope = rememberCoroutineScope()

        val startupViewModel: PlayerStartupViewModel = koinViewModel()
        val startupUiState by startupViewModel.stateFlow.collectAsState()

        // EPG sync runs while the screen is at least started and stops (and relocks) when it is stopped.
        val epgUpdateManager: EpgUpdateManager = koinInject()
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on the owner and the manager, so a new owner removes the old observer and
        // registers a fresh one.
        DisposableEffect(lifecycleOwner, epgUpdateManager) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // The isStarted flag stops a second sync job from launching when both this
                        // event and the catch-up check below see a started lifecycle.
                        if (!epgUpdateManager.isStarted) {
                            epgUpdateManager.isStarted = true
                            epgUpdateManager.epgSyncJob = epgUpdateManager.scope.launch {
                                epgUpdateManager.startEpgSync()
                            }
                        }
                    }
                    // Clearing the flag and nulling the job lets the next ON_START launch a fresh
                    // sync. The PIN manager is relocked on every stop.
                    Lifecycle.Event.ON_STOP -> {
                        epgUpdateManager.isStarted = false
                        epgUpdateManager.epgSyncJob?.cancel()
                        epgUpdateManager.epgSyncJob = null
                        pinManager.relock()
                    }
                    else -> Unit
                }
            }
            // addObserver replays events up to the current state. In an already started lifecycle,
            // ON_START arrives during this call and sets isStarted.
            lifecycleOwner.lifecycle.addObserver(observer)

            // Catch-up start for the case where the lifecycle is already STARTED but the observer
            // did not launch the sync; the isStarted check keeps it to one job.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                !epgUpdateManager.isStarted
            ) {
                epgUpdateManager.isStarted = true
                epgUpdateManager.epgSyncJob = epgUpdateManager.scope.launch {
                    epgUpdateManager.startEpgSync()
                }
            }
            // Leaving the screen removes the observer, stops the sync job and relocks.
            LifecycleDisposable(lifecycleOwner, observer, epgUpdateManager, pinManager)
        }

        // Parental lock check whenever the browsed content changes.
        LaunchedEffect(
            playerUiState.contentType,
            playerUiState.tab,
            playerUiState.selectedCategory?.id,
            playerUiState.request.categoryId,
            playerUiState.categories
        ) {
            // Runs on first composition and again when any of the five keys changes. It passes the
            // whole uiState snapshot as it was when the effect launched.
            pinManager.onContentChanged(playerUiState)
        }

        val playerFocusRequester = remember { FocusRequester() }
        val contentFocusRequester = remember { FocusRequester() }
        // These mutable holders let the menu and content swap which requester a focus move should
        // target. Their defaults are the requesters remembered just above.
        val contentFocusTarget = remember { mutableStateOf(contentFocusRequester) }
        var isPlayerHidden by remember { mutableStateOf(false) }
        val sidebarFocusRequester = remember { FocusRequester() }
        val categoryFocusRequester = remember { FocusRequester() }
        val channelFocusRequester = remember { FocusRequester() }
        val channelFocusTarget = remember { mutableStateOf(channelFocusRequester) }
        val channelReturnTarget = remember { mutableStateOf(channelFocusRequester) }
        val channelRestoreTarget = remember { mutableStateOf(channelFocusRequester) }
        val drawerEntryFocusRequester = remember { FocusRequester() }
        val sidebarFocusTarget = remember { mutableStateOf(sidebarFocusRequester) }
        val sidebarReturnTarget = remember { mutableStateOf(sidebarFocusRequester) }

        // Starts equal to the current flag, so the first run of the effect below sees no
        // transition and requests no focus.
        var wasOverlayShown by remember { mutableStateOf(startupUiState.isOpenSettings) }
        LaunchedEffect(startupUiState.isOpenSettings) {
            // Only an open-to-closed change of the settings overlay sends focus back to whatever
            // the sidebar target holder currently points at.
            if (wasOverlayShown && !startupUiState.isOpenSettings) {
                sidebarFocusTarget.value.requestFocus()
            }
            wasOverlayShown = startupUiState.isOpenSettings
        }

        // Resets the channel and content targets to their defaults whenever content type or tab
        // changes, so a requester from the previous layout is not reused.
        LaunchedEffect(playerUiState.contentType, playerUiState.tab) {
            channelFocusTarget.value = channelFocusRequester
            contentFocusTarget.value = contentFocusRequester
        }

        LaunchedEffect(Unit) {
            // LiveTvViewModel loads its categories and channels when it is made (DashboardCoroutine kind 8).
        }

        val refreshKey by remember { mutableIntStateOf(0) }
        val taskState by taskDispatcher.taskState.collectAsState()
        // Clears the details error on first composition and each time the connectivity task state
        // emits a different value.
        LaunchedEffect(taskState, refreshKey) {
            detailsViewModel.clearError()
        }

        var initialFocusDone by remember { mutableStateOf(false) }
        LaunchedEffect(playerUiState.navCounter) {
            // Focus moves to the channel list only on the first non-zero navCounter.
            // initialFocusDone then stays true for as long as this composition lives.
            if (playerUiState.navCounter != 0L && !initialFocusDone) {
                initialFocusDone = true
                channelFocusRequester.requestFocus()
            }
        }

        val deviceMode = currentDeviceMode()
        // isPhone is only an effect key; isNotTv decides the player's gesture and panel flags
        // below.
        val isPhone = deviceMode == DeviceMode.PHONE
        val isNotTv = deviceMode != DeviceMode.TV

        LaunchedEffect(isPhone) {
            // LiveTvViewModel keeps no phone mode: the layout reads the device mode itself.
        }

        // These remember what was last started, so the play path runs only when the stream id or
        // the player type actually differs from it.
        var lastStreamId by remember { mutableStateOf<String?>(null) }
        var lastPlayRequest by remember { mutableStateOf<PlayerKind?>(null) }

        // Resolve and start the stream of the selected channel.
        val streamUrlProvider: StreamUrlProvider = koinInject()
        LaunchedEffect(playerUiState.currentChannel?.streamId, startupUiState.liveTvPlayerType) {
            val streamId = playerUiState.currentChannel?.streamId
            if (streamId != lastStreamId || startupUiState.liveTvPlayerType != lastPlayRequest) {
                lastStreamId = streamId
                lastPlayRequest = startupUiState.liveTvPlayerType
                // The values are recorded before this null return, so choosing a channel later
                // still counts as a change.
                val channel = playerUiState.currentChannel ?: return@LaunchedEffect
                // requireUnlock receives the play callback together with the channel's isAdult
                // flag.
                pinManager.requireUnlock({
                    coroutineScope.launch {
                        // A stream id that is not numeric, such as "abc", makes toLongOrNull
                        // return null, and the launch returns without playing anything.
                        flowHandler.play(streamUrlProvider.buildLiveUrl(channel.streamId.toLongOrNull() ?: return@launch))
                    }
                }, channel.isAdult)
            }
        }

        // A missing or blank EPG id becomes "" (for example " " trims to ""), which skips the
        // cache lookup and leaves programs empty.
        val epgChannelId = playerUiState.currentChannel?.epgChannelId?.trim() ?: ""
        var programs = emptyList<com.ixrotra.iptv.domain.entity.video.EpgProgramEntity>()
        if (epgChannelId.length > 0) {
            val cached = playerUiState.epgByChannel[epgChannelId]
            if (cached != null) {
                programs = cached
            }
        }

        // Remembered per stream id, so switching channels resets the clock to the current time.
        var currentTimeMillis by remember(playerUiState.currentChannel?.streamId) {
            mutableLongStateOf(System.currentTimeMillis())
        }
        // Takes the first programme whose half-open range contains the clock. With start 1000 and
        // end 2000, a clock of 1999 matches but 2000 does not.
        val currentProgram = programs.firstOrNull {
            currentTimeMillis >= it.startTimeMillis && currentTimeMillis < it.endTimeMillis
        }
        // Takes the first entry, in list order, whose start is later than the current programme's
        // end, or later than the clock when nothing is airing.
        val nextProgram = programs.firstOrNull {
            it.startTimeMillis > (currentProgram?.endTimeMillis ?: currentTimeMillis)
        }

        // Move the clock forward once the current programme has ended, or the next one has started.
        LaunchedEffect(currentProgram?.endTimeMillis, nextProgram?.startTimeMillis, playerUiState.currentChannel?.streamId) {
            // The deadline is the current programme's end, or the next programme's start when
            // nothing is airing. With neither, the effect does nothing.
            val endTime = currentProgram?.endTimeMillis ?: nextProgram?.startTimeMillis
            if (endTime != null) {
                // A deadline already passed gives a zero delay: an end of 5000 with the time at
                // 6000 waits 0 ms.
                delay((endTime - System.currentTimeMillis()).coerceAtLeast(0L))
                // Updating the clock recomposes, which recomputes the current and next programmes.
                // That changes this effect's keys and restarts it with the new deadline.
                currentTimeMillis = System.currentTimeMillis()
            }
        }

        // The channel name and icon fall back to "" when no channel is selected.
        val playbackOverlayInfo = PlaybackOverlayInfo(
            playerUiState.currentChannel?.name.orEmpty(),
            playerUiState.currentChannel?.streamIcon.orEmpty(),
            currentProgram,
            nextProgram,
            true
        )

        // True only for favourites whose selected category maps to LIVE_TV. Such lists are
        // navigated with the favourite-aware neighbour search.
        val isFavoritesLive = playerUiState.contentType == ContentType.FAVORITES &&
            ChannelKind.fromCategoryId(playerUiState.selectedCategory?.id) == ChannelKind.LIVE_TV

        // The list to browse is chosen in order: live favourites use liveItems, the channel
        // browser tab uses the request's items, and anything else uses channels.
        val browseChannels = if (isFavoritesLive) {
            playerUiState.liveItems
        } else if (playerUiState.tab == HomeTab.CHANNEL_BROWSER) {
            playerUiState.request.items
        } else {
            playerUiState.channels
        }

        // These flags are true when the finder returns a neighbour. They are recomputed on every
        // pass and only enable the player's buttons.
        val canGoPrevious = if (isFavoritesLive) {
            findAdjacentFavoriteChannel(browseChannels, playerUiState.currentChannel, SkipDirection.PREVIOUS) != null
        } else {
            findAdjacentChannel(browseChannels, playerUiState.currentChannel, SkipDirection.PREVIOUS) != null
        }
        val canGoNext = if (isFavoritesLive) {
            findAdjacentFavoriteChannel(browseChannels, playerUiState.currentChannel, SkipDirection.NEXT) != null
        } else {
            findAdjacentChannel(browseChannels, playerUiState.currentChannel, SkipDirection.NEXT) != null
        }

        LaunchedEffect(
            playerUiState.contentType,
            playerUiState.selectedCategory,
            playerUiState.tab,
            playerUiState.request.channelType
        ) {
            // Recomputed only when one of the four keys changes, not on every uiState emission.
            isPlayerHidden = flowHandler.shouldHidePlayer(playerUiState)
        }

        var showExitDialog by remember { mutableStateOf(false) }
        val context = LocalContext.current
        val exitButtonFocusRequester = remember { FocusRequester() }

        // Back is handled in a fixed order: player settings, then programme guide settings, then
        // settings, then the non-fullscreen branch, and finally the fullscreen player.
        BackHandler {
            if (startupUiState.isOpenPlayerSettings) {
                // update applies the copy atomically to the settings MutableStateFlow, so the
                // overlay flags and the other positional fields change together.
                startupViewModel.state.update { SettingsState.copy(it, false, false, false, null, 0L, null, null, null, null, null, 1019) }
            } else if (startupUiState.isOpenProgramGuideSettings) {
                startupViewModel.state.update { SettingsState.copy(it, false, false, false, null, 0L, null, null, null, null, null, 1021) }
            } else if (startupUiState.isOpenSettings) {
                startupViewModel.resetState()
            } else if (!playerUiState.fullscreen) {
                // This check uses the composed snapshot; the inner check re-reads the live value,
                // since state may have moved on before back was pressed.
                if (playerUiState.contentType == ContentType.TV &&
                    playerUiState.tab == HomeTab.CHANNEL_BROWSER &&
                    playerUiState.request.channelType == BrowserMode.BROWSE_AND_WATCH
                ) {
                    // Leave browse-and-watch for the channel grid instead of exiting.
                    if (viewModel.uiState.value.request.channelType == BrowserMode.BROWSE_AND_WATCH) {
                        // Both jobs are cancelled before the mode switch, so work started for the
                        // browse-and-watch view does not keep running.
                        viewModel.detailJob?.cancel()
                        viewModel.epgJob?.cancel()
                        // Switches to the channel grid on the channels section, carrying the
                        // request's current streamId over as focusStreamId.
                        viewModel.uiState.update { state ->
                            state.copy(
                                request = state.request.copy(
                                    channelType = BrowserMode.CHANNEL_GRID,
                                    section = BrowserSection.CHANNELS,
                                    focusStreamId = state.request.streamId
                                )
                            )
                        }
                        // Reads the category id after the update. With no category id, no detail
                        // is loaded.
                        viewModel.viewModelScope.launch {
                            viewModel.uiState.value.request.categoryId?.let { viewModel.loadChannelDetail(it) }
                        }
                    }
                } else {
                    // Any other non-fullscreen state asks before leaving the app.
                    showExitDialog = true
                }
            } else if (!flowHandler.onBackPressed()) {
                // In fullscreen, flowHandler handles back first. Only if it returns false does the
                // provider run with false.
                DashboardFragmentProvider(0, viewModel, false).invoke()
            }
        }

        if (showExitDialog) {
            // Keyed on Unit inside the if, so it runs each time the dialog enters composition and
            // puts focus on the Exit button.
            LaunchedEffect(Unit) {
                exitButtonFocusRequester.requestFocus()
            }
            // Exit finishes the host only when LocalContext is an Activity; Cancel, an outside tap
            // or back just hides the dialog.
            AlertDialog(
                onDismissRequest = { showExitDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showExitDialog = false
                            (context as? Activity)?.finish()
                        },
                        modifier = Modifier.focusRequester(exitButtonFocusRequester)
                    ) {
                        Text("Exit")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showExitDialog = false }) {
                        Text("Cancel")
                    }
                },
                title = { Text("Exit") },
                text = { Text("Do you want to exit the app?") }
            )
        }

        // The local copy allows a smart cast to non-null, which the delegated property itself does
        // not support.
        val currentPinDialog = pinDialogState
        if (currentPinDialog != null) {
            PinDialog(currentPinDialog, pinManager::submit, pinManager::dismiss)
        }

        // Container origin and size, in root pixels, are written by the layout modifiers below and
        // turn the player bounds into container-local offsets.
        var containerX by remember { mutableIntStateOf(0) }
        var containerY by remember { mutableIntStateOf(0) }
        var containerSize by remember { mutableStateOf(IntSize.Zero) }

        val isFullscreen = playerUiState.fullscreen
        // The player box is drawn only once rangeTop and rangeBottom are positive and the
        // container has been measured.
        val hasPlayerBounds = playerUiState.rangeTop > 0 &&
            playerUiState.rangeBottom > 0 &&
            containerSize != IntSize.Zero

        // Size and offset share a 300 ms FastOutSlowIn curve, so the box moves and resizes
        // together.
        val sizeAnimationSpec = tween<Int>(durationMillis = 300, easing = FastOutSlowInEasing)
        val offsetAnimationSpec = tween<IntOffset>(durationMillis = 300, easing = FastOutSlowInEasing)

        // In fullscreen the player fills the container, otherwise it sits at its target bounds.
        val targetX = if (isFullscreen) 0 else playerUiState.rangeStart - containerX
        // Outside fullscreen, root coordinates are shifted to container-local ones: a rangeEnd of
        // 250 with containerY 50 puts the box at y 200.
        val targetY = if (!isFullscreen) playerUiState.rangeEnd - containerY else 0
        // Outside fullscreen, the width comes from rangeTop and the height from rangeBottom; in
        // fullscreen they match the container.
        val targetWidth = if (isFullscreen) containerSize.width else playerUiState.rangeTop
        val targetHeight = if (isFullscreen) containerSize.height else playerUiState.rangeBottom

        // The first composition starts at the target; later target changes, such as a fullscreen
        // toggle, animate over 300 ms.
        val playerOffset by animateIntOffsetAsState(
            targetValue = IntOffset(targetX, targetY),
            animationSpec = offsetAnimationSpec,
            label = "playerOffset"
        )
        val playerWidth by animateIntAsState(
            targetValue = targetWidth,
            animationSpec = sizeAnimationSpec,
            label = "playerWidth"
        )
        val playerHeight by animateIntAsState(
            targetValue = targetHeight,
            animationSpec = sizeAnimationSpec,
            label = "playerHeight"
        )

        Scaffold { paddingValues ->
            Surface(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // This Box reports its size and root position into the container state.
                // positionInRoot floats are truncated by toInt, so 10.9 becomes 10.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged { size ->
                            containerSize = size
                        }
                        .onGloballyPositioned { coordinates ->
                            val position = coordinates.positionInRoot()
                            containerX = position.x.toInt()
                            containerY = position.y.toInt()
                        }
                ) {
                    // The side menu and content receive the same holder instances, so either side
                    // can point the other's focus target at its own requesters.
                    Row(modifier = Modifier.fillMaxSize()) {
                        DashboardSideMenu(
                            sidebarFocusRequester,
                            channelFocusTarget,
                            sidebarFocusTarget,
                            sidebarReturnTarget,
                            drawerEntryFocusRequester,
                            contentFocusTarget
                        )
                        Column(modifier = Modifier.fillMaxSize()) {
                            DashboardContent(
                                sidebarFocusRequester,
                                categoryFocusRequester,
                                sidebarReturnTarget,
                                channelFocusRequester,
                                channelFocusTarget,
                                channelReturnTarget,
                                channelRestoreTarget,
                                drawerEntryFocusRequester,
                                contentFocusRequester,
                                contentFocusTarget
                            )
                        }
                    }

                    // The player box comes after the Row in the Box, so it draws above the menu
                    // and content. The lambda form of offset reads the animated value during
                    // placement.
                    if (!isPlayerHidden && hasPlayerBounds) {
                        Box(
                            modifier = Modifier
                                .offset { playerOffset }
                                .size(
                                    with(density) { playerWidth.toDp() },
                                    with(density) { playerHeight.toDp() }
                                )
                                .background(Color.Black),
                            contentAlignment = Alignment.Center
                        ) {
                            // A black box with a prompt fills the player area until a channel is
                            // selected.
                            if (playerUiState.currentChannel == null) {
                                Text("Select a channel to watch", color = Color.White)
                            } else {
                                // A focus requester is passed only outside fullscreen. Gestures
                                // are enabled only on non-TV devices in fullscreen, and the toggle
                                // passes !isFullscreen to the provider.
                                ScaledDashboardPlayerPanel(
                                    flowHandler,
                                    playbackOverlayInfo,
                                    isFullscreen,
                                    !isFullscreen,
                                    if (!isFullscreen) playerFocusRequester else null,
                                    isNotTv,
                                    isFullscreen,
                                    { DashboardFragmentProvider(0, viewModel, !isFullscreen).invoke() },
                                    navigator,
                                    playerUiState.currentChannel?.streamId,
                                    gesturesEnabled = isNotTv && isFullscreen,
                                    canGoPrevious = canGoPrevious,
                                    canGoNext = canGoNext,
                                    onPrevious = { DashboardAction(viewModel, 0).invoke() },
                                    onNext = { DashboardAction(viewModel, 1).invoke() }
                                )
                            }
                        }
                    }

                    // Declared last, so notifications draw above the player box, centred on the
                    // container's end edge.
                    DashboardNotificationHost(Modifier.align(Alignment.CenterEnd))
                }
            }
        }
    }
}
