package app.core;

import java.util.List;

/**
 * Holds the player startup settings state and runs the coroutines that fill and update it.
 */
public final class PlayerStartupViewModel extends ds5 {
    public final EpgUpdateFrequencyResolver eventTracker;
    public final AccountStore repository;
    public final EpgFetcher configProvider;
    public final PagerRepository sessionStore;
    public final PreferenceStore appInfo;
    public final PlayerModelUpdater preferences;
    public final PlayerTypeResolver timer;
    public final PlayerSettingsSaver startupCache;
    public final DownloadManager featureFlags;
    public final StateRef state;
    public final ReadOnlyState stateFlow;

    public PlayerStartupViewModel(EpgUpdateFrequencyResolver eventTracker, AccountStore repository, EpgFetcher configProvider, PagerRepository sessionStore, PreferenceStore appInfo, PlayerModelUpdater preferences, PlayerTypeResolver timer, PlayerSettingsSaver startupCache, DownloadManager featureFlags) {
        super();
        // Each getClass call fails fast with a NullPointerException if that dependency is null.
        eventTracker.getClass();
        repository.getClass();
        configProvider.getClass();
        sessionStore.getClass();
        appInfo.getClass();
        preferences.getClass();
        timer.getClass();
        startupCache.getClass();
        featureFlags.getClass();
        this.eventTracker = eventTracker;
        this.repository = repository;
        this.configProvider = configProvider;
        this.sessionStore = sessionStore;
        this.appInfo = appInfo;
        this.preferences = preferences;
        this.timer = timer;
        this.startupCache = startupCache;
        this.featureFlags = featureFlags;
        // ExoPlayer is the initial choice for both player slots, each list holding just that one
        // kind.
        PlayerKind playerKind = PlayerKind.EXO_PLAYER;
        List firstList = CollectionSizes.singletonList(playerKind);
        List secondList = CollectionSizes.singletonList(playerKind);
        // The starting state is Initial load, ON_APP_STARTUP prompting and all flags false, until
        // the coroutines below replace it.
        StateRef stateRef = EpgUtils.wrapValue(new SettingsState(false, false, false, PromptFrequency.ON_APP_STARTUP, 0L, LoadState.Initial, playerKind, playerKind, firstList, secondList));
        this.state = stateRef;
        // Callers get a read-only view, so only this class writes state.
        this.stateFlow = new ReadOnlyState(stateRef);

        // All three jobs run in this view model's scope and end with it.
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new StartupTask(this, null, 1), 3);
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new StartupTask(this, null, 2), 3);
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new PlaybackCoroutine2(this, null, 5), 3);
    }

    /**
     * Retries until compareAndSet wins, so an update made at the same time is never overwritten.
     */
    public final void resetState() {
        while (true) {
            StateRef state2 = this.state;
            Object value = state2.getValue();
            if (state2.compareAndSet(value, SettingsState.copy((SettingsState) value, false, false, false, null, 0L, null, null, null, null, null, 1016))) {
                return;
            }
        }
    }

    /**
     * Returns at once; state changes later, when the launched coroutine runs.
     */
    public final void setStartupTrigger(PromptFrequency promptFrequency) {
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new SettingsCoroutine(this, promptFrequency, null, 12), 3);
    }

    /**
     * The started and stopped handlers share StateUpdater2, with 0 and 1 choosing the branch.
     */
    public final void onPlayerStarted(PlayerKind playerKind) {
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new StateUpdater2(this, playerKind, null, 0), 3);
    }

    public final void onPlayerStopped(PlayerKind playerKind) {
        FlowSharing.launch(ClockSource.scopeOf(this), null, null, new StateUpdater2(this, playerKind, null, 1), 3);
    }
}
