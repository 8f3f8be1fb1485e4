package app.core;

/**
 * Each action sets its own load field to Loading with a compare-and-set retry, then launches
 * SyncStepCoroutine with step 1 to 4.
 */
public final class DataSyncViewModel extends BaseViewModel {

    public final ChannelRepository channelRepository;
    public final CategoryRepository categoryRepository;
    public final EpgRepository epgRepository;
    public final RecordingManager recordingManager;
    public final EpgFetcher epgFetcher;
    public final StateRef state;
    public final ReadOnlyState uiState;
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
        // Every load field starts as Initial, the flag as false and the optional fields as null.
        StateRef wrapValue = EpgUtils.wrapValue(new DataSyncState(loadState, loadState, loadState, loadState, loadState, null, null, null, null, null, false, loadState));
        this.state = wrapValue;
        // uiState is a read-only view of the same reference.
        this.uiState = new ReadOnlyState(wrapValue);
        this.title = "Data Sync";
    }

    public final void refreshData() {
        StateRef stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, null, null, LoadState.Loading, null, null, null, null, null, null, false, null, 4087)));
        // State is set to Loading before the launch, so observers see it before any step runs.
        CoroutineLauncher.launch(ClockSource.scopeOf(this), null, null, new SyncStepCoroutine(this, null, 1), 3);
    }

    public final void syncData() {
        StateRef stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, LoadState.Loading, null, null, null, null, null, null, null, null, null, false, null, 4094)));
        CoroutineLauncher.launch(ClockSource.scopeOf(this), null, null, new SyncStepCoroutine(this, null, 2), 3);
    }

    public final void importData() {
        StateRef stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, LoadState.Loading, null, null, null, null, null, null, null, null, false, null, 4093)));
        CoroutineLauncher.launch(ClockSource.scopeOf(this), null, null, new SyncStepCoroutine(this, null, 3), 3);
    }

    public final void exportData() {
        StateRef stateRef;
        Object obj;
        do {
            stateRef = this.state;
            obj = stateRef.getValue();
        } while (!stateRef.compareAndSet(obj, DataSyncState.copy((DataSyncState) obj, null, null, LoadState.Loading, null, null, null, null, null, null, null, false, null, 4091)));
        CoroutineLauncher.launch(ClockSource.scopeOf(this), null, null, new SyncStepCoroutine(this, null, 4), 3);
    }
}
