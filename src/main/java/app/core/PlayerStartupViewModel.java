/*
 * Holds the player and EPG settings screen state in one MutableStateFlow and runs every action as
 * a coroutine in viewModelScope. The constructor seeds the state with EXO_PLAYER defaults and an
 * Initial load state, then starts three StartupTask kinds. Public methods return at once after
 * launching SettingsCoroutine or StateUpdater2 with a kind number, and resetState changes the
 * state directly with a compare-and-set loop. Coroutines launched in viewModelScope are cancelled
 * when the view model is cleared.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayerStartupViewModel extends ViewModel {
    public final EpgUpdateFrequencyResolver eventTracker;
    public final AccountStore repository;
    public final EpgFetcher configProvider;
    public final PagerRepository sessionStore;
    public final PreferenceStore appInfo;
    public final PlayerModelUpdater preferences;
    public final PlayerTypeResolver timer;
    public final PlayerSettingsSaver startupCache;
    public final DownloadManager featureFlags;
    public final MutableStateFlow<SettingsState> state;
    public final StateFlow<SettingsState> stateFlow;

    public PlayerStartupViewModel(EpgUpdateFrequencyResolver eventTracker, AccountStore repository, EpgFetcher configProvider, PagerRepository sessionStore, PreferenceStore appInfo, PlayerModelUpdater preferences, PlayerTypeResolver timer, PlayerSettingsSaver startupCache, DownloadManager featureFlags) {
        super();
        // Each dependency is null-checked through getClass, so a null argument throws
        // NullPointerException before any field is set.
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
        PlayerKind playerKind = PlayerKind.EXO_PLAYER;
        // Both player lists start as immutable one-element lists holding EXO_PLAYER, the same kind
        // used for both selected players.
        List firstList = Collections.singletonList(playerKind);
        List secondList = Collections.singletonList(playerKind);
        MutableStateFlow stateRef = StateFlowKt.MutableStateFlow(new SettingsState(false, false, false, PromptFrequency.ON_APP_STARTUP, 0L, LoadState.Initial, playerKind, playerKind, firstList, secondList));
        this.state = stateRef;
        // stateFlow is a read-only view of the same flow as state.
        this.stateFlow = FlowKt.asStateFlow(stateRef);

        // The tasks are launched only after state exists, so they start from the seeded value.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 2));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 5));
    }

    public final void resetState() {
        while (true) {
            MutableStateFlow state2 = this.state;
            Object value = state2.getValue();
            // The copy is retried until compareAndSet succeeds, so a concurrent update is not
            // overwritten. Mask 1016 has bits 3 to 9 set and bits 0 to 2 clear, so only the first
            // three booleans take the passed false and the other seven fields are kept.
            if (state2.compareAndSet(value, SettingsState.copy((SettingsState) value, false, false, false, null, 0L, null, null, null, null, null, 1016))) {
                return;
            }
        }
    }

    public final void setStartupTrigger(PromptFrequency promptFrequency) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCoroutine(this, promptFrequency, null, 12));
    }

    /**
     * The Program Guide's "Update EPG" and "Clear EPG" (EpgActionHandler kinds 1 and 0).
     */
    public final void updateEpg() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCoroutine(this, null, null, 1));
    }

    public final void clearEpg() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCoroutine(this, null, null, 0));
    }

    /**
     * Started uses StateUpdater2 kind 0 and stopped uses kind 1.
     */
    public final void onPlayerStarted(PlayerKind playerKind) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdater2(this, playerKind, null, 0));
    }

    public final void onPlayerStopped(PlayerKind playerKind) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdater2(this, playerKind, null, 1));
    }
}
