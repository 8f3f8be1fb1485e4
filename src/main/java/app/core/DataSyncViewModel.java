/*
 * Drives the data sync screen by holding one DataSyncState in a MutableStateFlow and exposing it
 * read-only as uiState. Each sync method first marks its own section Loading through an atomic
 * compare-and-set loop. It then launches a SyncStepCoroutine in viewModelScope with a step number
 * from 1 to 4, and that coroutine does the work with the injected repositories.
 * loadAuthenticatedPlaylist launches step 0 without touching state first. All coroutines are tied
 * to the ViewModel's lifetime through viewModelScope.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DataSyncViewModel extends ViewModel {

    public final ChannelRepository channelRepository;
    public final CategoryRepository categoryRepository;
    public final EpgRepository epgRepository;
    public final RecordingManager recordingManager;
    public final EpgFetcher epgFetcher;
    /**
     * The single source of truth; only this class and its coroutines should write it, while the UI
     * reads uiState.
     */
    public final MutableStateFlow<DataSyncState> state;
    public final StateFlow<DataSyncState> uiState;
    public final String title;

    public DataSyncViewModel(ChannelRepository channelRepository, CategoryRepository categoryRepository, EpgRepository epgRepository, RecordingManager recordingManager, EpgFetcher epgFetcher) {
        channelRepository.getClass();
        categoryRepository.getClass();
        epgRepository.getClass();
        recordingManager.getClass();
        epgFetcher.getClass();
        this.channelRepository = channelRepository;
        this.categoryRepository = categoryRepository;
        this.epgRepository = epgRepository;
        this.recordingManager = recordingManager;
        this.epgFetcher = epgFetcher;
        LoadState loadState = LoadState.Initial;
        // Every load slot starts as Initial, the five nullable values as null and the flag as
        // false.
        MutableStateFlow<DataSyncState> wrapValue = StateFlowKt.MutableStateFlow(new DataSyncState(loadState, loadState, loadState, loadState, loadState, null, null, null, null, null, false, loadState));
        this.state = wrapValue;
        // asStateFlow hides the mutable type, so collectors cannot write state back.
        this.uiState = FlowKt.asStateFlow(wrapValue);
        this.title = "Data Sync";
    }

    /**
     * Step 0, launched by the splash: checks whether content is cached and publishes it as
     * hasCachedData with cacheStatus.
     */
    public final void loadAuthenticatedPlaylist() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepCoroutine(0, this));
    }

    /**
     * The loop re-reads and retries whenever another writer changed state between getValue and
     * compareAndSet, so concurrent updates from other steps are not lost.
     */
    public final void syncEpg() {
        MutableStateFlow stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, null, null, LoadState.Loading, null, null, null, null, null, null, false, null, 4087)));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepCoroutine(1, this));
    }

    public final void syncLiveTv() {
        MutableStateFlow stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, LoadState.Loading, null, null, null, null, null, null, null, null, null, false, null, 4094)));
        // Step 2 runs the live TV sync after its slot has already shown Loading.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepCoroutine(2, this));
    }

    public final void syncMovie() {
        MutableStateFlow stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, LoadState.Loading, null, null, null, null, null, null, null, null, false, null, 4093)));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepCoroutine(3, this));
    }

    public final void syncSeries() {
        MutableStateFlow stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, null, LoadState.Loading, null, null, null, null, null, null, null, false, null, 4091)));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepCoroutine(4, this));
    }
}
