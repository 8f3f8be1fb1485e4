/*
 * Bundles eighteen small suspend lambdas into one class, and the label field picks which body
 * runs. A caller builds an instance with the captured objects and calls invoke. invoke calls
 * create to get a fresh copy for the same label, then runs that copy's invokeSuspend. The bodies
 * cover several jobs: requesting focus, saving a continue-watching entry, swapping a shared job,
 * relocking the PIN lock, checking series or playback state, attaching VLC views and forwarding a
 * segment request into a WebView. The instances share no state; each one carries only its own
 * argument and receiver.
 */
package app.core;

import android.util.Log;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActionCoroutine extends SuspendLambda2 implements Function2 {
    /**
     * Captured value whose type depends on label: for example a FocusController for labels 0 and
     * 2, a Long stream id for label 8, and a String for labels 15 and 17.
     */
    public final Object argument;
    /**
     * Chosen at construction and never changed; create passes it to the copy, so invoke, create
     * and invokeSuspend always take the same branch for one instance.
     */
    public final int label;
    /**
     * For labels 0, 4, 6, 7, 8, 10 and 12, create fills this with the object passed to it; for the
     * other labels it is the second captured object and create leaves the passed object unused.
     */
    public Object receiver;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Labels 4, 6, 8, 10 and 15 return what invokeSuspend produced (a Boolean or the blocking
        // action's value); all other labels discard that result and return Unit.
        switch (this.label) {
            case 0:
                ActionCoroutine actionCoroutine = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit = UnitValue.INSTANCE;
                actionCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ActionCoroutine actionCoroutine2 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit2 = UnitValue.INSTANCE;
                actionCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ActionCoroutine actionCoroutine3 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit3 = UnitValue.INSTANCE;
                actionCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                ActionCoroutine actionCoroutine4 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit4 = UnitValue.INSTANCE;
                actionCoroutine4.invokeSuspend(unit4);
                return unit4;
            case 4:
                // Yields Boolean.TRUE or Boolean.FALSE, depending on whether the newly launched
                // job won the slot in the JobHolder.
                return ((ActionCoroutine) create((TaskScope) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                ActionCoroutine actionCoroutine5 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit5 = UnitValue.INSTANCE;
                actionCoroutine5.invokeSuspend(unit5);
                return unit5;
            case 6:
                Object invoke = ((ActionCoroutine) create((RowState) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
                return invoke;
            case 7:
                ActionCoroutine actionCoroutine6 = (ActionCoroutine) create((ItemSelection) obj, (Continuation) continuation);
                UnitValue unit6 = UnitValue.INSTANCE;
                actionCoroutine6.invokeSuspend(unit6);
                return unit6;
            case 8:
                Object invoke2 = ((ActionCoroutine) create((SeriesState) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
                return invoke2;
            case 9:
                ActionCoroutine actionCoroutine7 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit7 = UnitValue.INSTANCE;
                actionCoroutine7.invokeSuspend(unit7);
                return unit7;
            case 10:
                return ((ActionCoroutine) create((TaskScope) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 11:
                ActionCoroutine actionCoroutine8 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit8 = UnitValue.INSTANCE;
                actionCoroutine8.invokeSuspend(unit8);
                return unit8;
            case 12:
                ((ActionCoroutine) create((TaskScope) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
                throw null;
            case 13:
                ActionCoroutine actionCoroutine10 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit10 = UnitValue.INSTANCE;
                actionCoroutine10.invokeSuspend(unit10);
                return unit10;
            case 14:
                ActionCoroutine actionCoroutine11 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit11 = UnitValue.INSTANCE;
                actionCoroutine11.invokeSuspend(unit11);
                return unit11;
            case 15:
                return ((ActionCoroutine) create((TaskScope) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 16:
                ActionCoroutine actionCoroutine12 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit12 = UnitValue.INSTANCE;
                actionCoroutine12.invokeSuspend(unit12);
                return unit12;
            default:
                ActionCoroutine actionCoroutine13 = (ActionCoroutine) create((TaskScope) obj, (Continuation) continuation);
                UnitValue unit13 = UnitValue.INSTANCE;
                actionCoroutine13.invokeSuspend(unit13);
                return unit13;
        }
    }

    /**
     * Only label 2 uses this constructor; stopCallback may be null, and invokeSuspend then skips
     * the stop call.
     */
    public ActionCoroutine(FocusController focusController, StopCallback stopCallback, Continuation continuation) {
        super(2, continuation);
        this.label = 2;
        this.argument = focusController;
        this.receiver = stopCallback;
    }

    /**
     * Used for the labels whose second object comes from create's parameter, so receiver stays
     * null until create sets it.
     */
    public ActionCoroutine(Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.label = kind;
        this.argument = argument;
    }

    /**
     * Takes both captured objects up front; create uses this form for labels whose body does not
     * need the scope.
     */
    public ActionCoroutine(Object receiver, Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.label = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // app.core.SuspendLambda2
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        switch (this.label) {
            case 0:
                ActionCoroutine actionCoroutine = new ActionCoroutine((FocusController) this.argument, continuation, 0);
                actionCoroutine.receiver = coroutineScope;
                return actionCoroutine;
            case 1:
                return new ActionCoroutine((PlaybackService) this.receiver, (JsonSerialModule) this.argument, continuation, 1);
            case 2:
                return new ActionCoroutine((FocusController) this.argument, (StopCallback) this.receiver, continuation);
            case 3:
                return new ActionCoroutine((ContinueWatchingRepo) this.receiver, (ContinueWatchingEntity) this.argument, continuation, 3);
            case 4:
                ActionCoroutine actionCoroutine2 = new ActionCoroutine((JobHolder) this.argument, continuation, 4);
                actionCoroutine2.receiver = coroutineScope;
                return actionCoroutine2;
            case 5:
                return new ActionCoroutine((PinLockController) this.receiver, (DashboardState) this.argument, continuation, 5);
            case 6:
                ActionCoroutine actionCoroutine3 = new ActionCoroutine((RowState) this.argument, continuation, 6);
                actionCoroutine3.receiver = coroutineScope;
                return actionCoroutine3;
            case 7:
                ActionCoroutine actionCoroutine4 = new ActionCoroutine((PrefsEditor) this.argument, continuation, 7);
                actionCoroutine4.receiver = coroutineScope;
                return actionCoroutine4;
            case 8:
                ActionCoroutine actionCoroutine5 = new ActionCoroutine((Long) this.argument, continuation, 8);
                actionCoroutine5.receiver = coroutineScope;
                return actionCoroutine5;
            case 9:
                return new ActionCoroutine((ExoPlayerController) this.receiver, (PendingSource) this.argument, continuation, 9);
            case 10:
                ActionCoroutine actionCoroutine6 = new ActionCoroutine((Action2) this.argument, continuation, 10);
                actionCoroutine6.receiver = coroutineScope;
                return actionCoroutine6;
            case 11:
                return new ActionCoroutine((Function1) this.receiver, (StateHolder) this.argument, continuation, 11);
            case 12:
                ActionCoroutine actionCoroutine7 = new ActionCoroutine((PlaybackController) this.argument, continuation, 12);
                actionCoroutine7.receiver = coroutineScope;
                return actionCoroutine7;
            case 13:
                return new ActionCoroutine((ReminderScheduler) this.receiver, (DataSyncViewModel) this.argument, continuation, 13);
            case 14:
                return new ActionCoroutine((VLCPlayerController) this.receiver, (VLCVideoLayout) this.argument, continuation, 14);
            case 15:
                return new ActionCoroutine((VLCPlayerController) this.receiver, (String) this.argument, continuation, 15);
            case 16:
                return new ActionCoroutine((FlowHandler) this.receiver, (StateHolder) this.argument, continuation, 16);
            default:
                return new ActionCoroutine((WebBridge) this.receiver, (String) this.argument, continuation, 17);
        }
    }

    @Override // app.core.SuspendLambda2
    public final Object invokeSuspend(Object obj) {
        // Each branch first passes the resume value to throwOnFailure and only then reads its
        // captured objects.
        switch (this.label) {
            case 0:
                CoroutineUtils.throwOnFailure(obj);
                TaskScope taskScope = (TaskScope) this.receiver;
                FocusController focusController = (FocusController) this.argument;
                // Any Throwable from requestFocus is discarded, so label 0 still completes with
                // Unit when focusing fails; label 2 has no such guard.
                try {
                    FocusController.requestFocus(focusController);
                } catch (Throwable unused) {
                }
                return UnitValue.INSTANCE;
            case 1:
                CoroutineUtils.throwOnFailure(obj);
                PlaybackService playbackService = (PlaybackService) this.receiver;
                JsonSerialModule jsonSerialModule = (JsonSerialModule) this.argument;
                // Registers the serial module in the service's store under Checks.KEY.
                playbackService.store.register(Checks.KEY, jsonSerialModule);
                return UnitValue.INSTANCE;
            case 2:
                CoroutineUtils.throwOnFailure(obj);
                FocusController focusController2 = (FocusController) this.argument;
                // Focus is requested before the optional callback is stopped; if requestFocus
                // throws, stop is never reached.
                FocusController.requestFocus(focusController2);
                StopCallback stopCallback = (StopCallback) this.receiver;
                if (stopCallback != null) {
                    ((StoppableTask) stopCallback).stop();
                }
                return UnitValue.INSTANCE;
            case 3:
                CoroutineUtils.throwOnFailure(obj);
                ContinueWatchingRepo continueWatchingRepo = (ContinueWatchingRepo) this.receiver;
                ContinueWatchingEntity continueWatchingEntity = (ContinueWatchingEntity) this.argument;
                try {
                    // A failing save is logged under the tag ContinueWatchingVM and swallowed, so
                    // the caller still gets Unit.
                    continueWatchingRepo.dao.save(continueWatchingEntity);
                } catch (Exception saveError) {
                    Log.e("ContinueWatchingVM", "Error saving continue watching: " + saveError.getMessage());
                }
                return UnitValue.INSTANCE;
            case 4:
                CoroutineUtils.throwOnFailure(obj);
                TaskScope taskScope2 = (TaskScope) this.receiver;
                JobHolder jobHolder = (JobHolder) this.argument;
                AtomicReference atomicReference = jobHolder.job;
                // The previous job is taken out with getAndSet(null), so only this call can hand
                // it to the new lambda (kind 18) that is launched next.
                ContextJob contextJob = (ContextJob) atomicReference.getAndSet(null);
                AtomicReference atomicReference2 = jobHolder.job;
                TaskJob job = FlowSharing.launch(taskScope2, null, null, new DispatchingSuspendLambda(contextJob, jobHolder, null, 18), 3);
                // Installs the new job only while the slot is empty. If another caller stored a
                // job first, the loop returns FALSE, but the job launched above has already been
                // started.
                while (true) {
                    if (atomicReference2.compareAndSet(null, job)) {
                        return Boolean.TRUE;
                    }
                    if (atomicReference2.get() != null) {
                        return Boolean.FALSE;
                    }
                }
            case 5:
                PinLockController pinLockController = (PinLockController) this.receiver;
                CoroutineUtils.throwOnFailure(obj);
                DashboardState dashboardState = (DashboardState) this.argument;
                // Non-TV content always relocks. For TV content the category comes from the list
                // in the channel browser tab and from selectedCategory in other tabs, and the lock
                // stays open only for an adult category.
                if (DashboardScreen.Content$lambda$1(dashboardState).contentType == ContentType.TV) {
                    CategoryEntity categoryEntity;
                    if (DashboardScreen.Content$lambda$1(dashboardState).tab == HomeTab.CHANNEL_BROWSER) {
                        // Linear search by id. For example, with category ids 5, 7 and 9 and a
                        // selected id of 7, the second entry is found. A null selected id matches
                        // nothing, so the loop ends with null and the lock is relocked.
                        Iterator it = DashboardScreen.Content$lambda$1(dashboardState).categories.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                categoryEntity = null;
                                break;
                            }
                            categoryEntity = (CategoryEntity) it.next();
                            long id = categoryEntity.getId();
                            Long categoryId = DashboardScreen.Content$lambda$1(dashboardState).selection.categoryId;
                            if (categoryId != null && id == categoryId.longValue()) {
                                break;
                            }
                        }
                    } else {
                        categoryEntity = DashboardScreen.Content$lambda$1(dashboardState).selectedCategory;
                    }
                    // Adult categories keep the lock; everything else relocks it.
                    if (categoryEntity != null) {
                        if (categoryEntity.isAdult()) {
                            return UnitValue.INSTANCE;
                        }
                        KeywordPattern keywordPattern = AdultContentFilter.keywordPattern;
                        if (AdultContentFilter.containsAdultKeyword(categoryEntity.getTitle())) {
                            return UnitValue.INSTANCE;
                        }
                    }
                    pinLockController.relock();
                } else {
                    pinLockController.relock();
                }
                return UnitValue.INSTANCE;
            case 6:
                CoroutineUtils.throwOnFailure(obj);
                RowState rowState = (RowState) this.receiver;
                // Example: a PinnedRow with priority 2 against an argument of priority 3 gives
                // true; priority 4 gives false; a row that is not a PinnedRow always gives false.
                return Boolean.valueOf((rowState instanceof PinnedRow) && rowState.priority <= ((RowState) this.argument).priority);
            case 7:
                ItemSelection itemSelection = (ItemSelection) this.receiver;
                CoroutineUtils.throwOnFailure(obj);
                // Only a NamedSelection writes to the prefs, storing its value under the record's
                // "name" string; when the record or that string is null, nothing is written.
                if (itemSelection instanceof NamedSelection) {
                    NamedSelection namedSelection = (NamedSelection) itemSelection;
                    KeyedRecord record = (SelectionRecord) ((ObservableValue) namedSelection.valueRef).getValue();
                    String name;
                    if (record == null || (name = record.getString("name")) == null) {
                        name = null;
                    }
                    if (name != null) {
                        String selectedValue = namedSelection.value;
                        PrefsEditor prefsEditor = (PrefsEditor) this.argument;
                        prefsEditor.putString(name, selectedValue);
                    }
                }
                // The selection's action runs in every case, whether or not a preference was
                // written.
                itemSelection.action.invoke();
                return UnitValue.INSTANCE;
            case 8:
                Long streamId = (Long) this.argument;
                SeriesState seriesState = (SeriesState) this.receiver;
                CoroutineUtils.throwOnFailure(obj);
                // A null stream id accepts any successful load. Otherwise the loaded details must
                // carry that id: for example, Success with details stream 42 gives true for id 42
                // and false for 43 or when details is null.
                boolean matches = seriesState.loadState == LoadState.Success;
                if (matches && streamId != null) {
                    SeriesDetailsEntity seriesDetailsEntity = seriesState.details;
                    matches = seriesDetailsEntity != null && seriesDetailsEntity.getStreamID() == streamId.longValue();
                }
                return Boolean.valueOf(matches);
            case 9:
                CoroutineUtils.throwOnFailure(obj);
                ExoPlayerController exoPlayerController = (ExoPlayerController) this.receiver;
                PendingSource pendingSource = exoPlayerController.pendingSource;
                PendingSource pendingSource2 = (PendingSource) this.argument;
                // The pending source is compared by reference, so the result is applied only if no
                // newer source has replaced it since this coroutine was created.
                if (pendingSource == pendingSource2) {
                    exoPlayerController.onSourceResolved(pendingSource2);
                }
                return UnitValue.INSTANCE;
            case 10:
                CoroutineUtils.throwOnFailure(obj);
                // Runs a blocking action on the current thread while an InterruptibleState, hooked
                // to completion of the scope's job, can interrupt it; an interruption is turned
                // into a CancellationException.
                TaskContext taskContext = ((TaskScope) this.receiver).getContext();
                Action2 blockingAction = (Action2) this.argument;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptibleState interruptibleState = new InterruptibleState();
                    // The completion handler is attached to the job from the scope's context, and
                    // the returned handle is kept on the state object.
                    interruptibleState.cancelHandle = ChannelFactory.invokeOnCompletion(ChannelFactory.jobOf(taskContext), true, interruptibleState);
                    AtomicIntegerFieldUpdater stateUpdater = InterruptibleState.STATE;
                    while (true) {
                        int currentState = stateUpdater.get(interruptibleState);
                        // States 0, 2 and 3 all go on to run the action, and any other value ends
                        // in invalidState. For state 0, the compare-and-set to 0 retries only if
                        // the state changed in between.
                        if (currentState != 0) {
                            if (currentState != 2 && currentState != 3) {
                                InterruptibleState.invalidState(currentState);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(interruptibleState, currentState, 0)) {
                            continue;
                        }
                        try {
                            return blockingAction.invoke();
                        } finally {
                            // clearInterrupt runs both after a normal return and after a throw, so
                            // the state is settled before the call leaves.
                            interruptibleState.clearInterrupt();
                        }
                    }
                } catch (InterruptedException interrupted) {
                    // The InterruptedException is kept as the cause, and sneakyThrow rethrows the
                    // CancellationException without a checked declaration.
                    throw sneakyThrow(new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(interrupted));
                }
            case 11:
                CoroutineUtils.throwOnFailure(obj);
                ((Function1) this.receiver).invoke(((StateHolder) this.argument).getValue());
                return UnitValue.INSTANCE;
            case 12:
                CoroutineUtils.throwOnFailure(obj);
                TaskScope taskScope3 = (TaskScope) this.receiver;
                throw null;
            case 13:
                CoroutineUtils.throwOnFailure(obj);
                // Logs the startup markers in order and launches the user check and the
                // cached-data sync on their view models' own scopes; neither job is awaited before
                // Unit is returned.
                AppUtils3.logStartupEvent("splash_screen_enter");
                AppUtils3.logStartupEvent("splash_validate_user_begin");
                ReminderScheduler reminderScheduler = (ReminderScheduler) this.receiver;
                FlowSharing.launch(ClockSource.scopeOf(reminderScheduler), null, null, new AuthActions(reminderScheduler, null, 2), 3);
                AppUtils3.logStartupEvent("splash_has_cached_data_begin");
                DataSyncViewModel dataSyncViewModel = (DataSyncViewModel) this.argument;
                FlowSharing.launch(ClockSource.scopeOf(dataSyncViewModel), null, null, new SyncStepCoroutine(dataSyncViewModel, null, 0), 3);
                return UnitValue.INSTANCE;
            case 14:
                // Any views already attached are detached before the new layout is attached, so
                // the player is never bound to two layouts.
                VLCVideoLayout videoLayout = (VLCVideoLayout) this.argument;
                CoroutineUtils.throwOnFailure(obj);
                VLCPlayerController playerController = (VLCPlayerController) this.receiver;
                MediaPlayer mediaPlayer = playerController.mediaPlayer;
                IVLCVout vlcOut;
                if (mediaPlayer != null && (vlcOut = mediaPlayer.getVLCVout()) != null && vlcOut.areViewsAttached()) {
                    vlcOut.detachViews();
                }
                MediaPlayer mediaPlayer2 = playerController.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.attachViews(videoLayout, null, true, false);
                }
                // The window size is set only when the layout has positive dimensions; a 0x0
                // layout that has not been measured yet is skipped.
                if (videoLayout.getWidth() > 0 && videoLayout.getHeight() > 0) {
                    videoLayout.getWidth();
                    videoLayout.getHeight();
                    MediaPlayer mediaPlayer3 = playerController.mediaPlayer;
                    IVLCVout vlcOut2;
                    if (mediaPlayer3 != null && (vlcOut2 = mediaPlayer3.getVLCVout()) != null) {
                        vlcOut2.setWindowSize(videoLayout.getWidth(), videoLayout.getHeight());
                    }
                }
                return UnitValue.INSTANCE;
            case 15:
                CoroutineUtils.throwOnFailure(obj);
                VLCPlayerController playerController2 = (VLCPlayerController) this.receiver;
                MediaPlayer mediaPlayer4;
                // True only when all four hold: the controller is not released, its current URL
                // equals the argument, a player exists and the player is playing.
                return Boolean.valueOf((playerController2.released.get() || !Checks.sameValue(playerController2.currentVideoUrl, (String) this.argument) || (mediaPlayer4 = playerController2.mediaPlayer) == null || !mediaPlayer4.isPlaying()) ? false : true);
            case 16:
                CoroutineUtils.throwOnFailure(obj);
                // A true value turns the flow off; false leaves it as it is.
                if (((Boolean) ((StateHolder) this.argument).getValue()).booleanValue()) {
                    FlowHandler flowHandler = (FlowHandler) this.receiver;
                    flowHandler.setFlowEnabled(false);
                }
                return UnitValue.INSTANCE;
            default:
                CoroutineUtils.throwOnFailure(obj);
                WebBridge webBridge = (WebBridge) this.receiver;
                String segmentRequest = (String) this.argument;
                // Escape the request so it stays inside the single-quoted JavaScript string.
                String escapedRequest = String.valueOf(segmentRequest)
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                // Backslashes are escaped before quotes, so the backslash added in front of a
                // quote is not doubled (it's becomes it\'s). A null request is passed as the text
                // "null" because of String.valueOf.
                webBridge.webView.evaluateJavascript("javascript:window.p2p.processSegmentRequest('" + escapedRequest + "');", null);
                return UnitValue.INSTANCE;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
