/*
 * The fields are untyped slots filled by one of two constructors, and kind tells which branch of
 * create and invokeSuspend casts them back. create copies the slots into a new task bound to the
 * given continuation; for kind 1 it also stores the value it received in receiver. invoke always
 * runs such a fresh copy synchronously with Unit. Neither branch suspends: each reads shared
 * Compose-style states, writes some of them, and returns Unit.
 */
package app.core;

import android.util.Log;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;
import com.ixrotra.iptv.domain.entity.video.SeasonEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body shared by two effects: kind 0 reacts to the focused live channel on the dashboard,
 * kind 1 applies a continue-watching focus request to the series details.
 */
public final class SeriesFocusTask extends SuspendLambda2 implements Function2 {
    public final int kind;
    /**
     * Each constructor and its branches must agree on what each slot holds, because the casts in
     * create and invokeSuspend rely on that order.
     */
    public final Object source;
    public final MutableState valueState;
    public final Object model;
    public final MutableState selectionState;
    public final Object target;
    public final Object dependency;
    public final Object handler;
    /**
     * For kind 0 this holds the PIN lock controller; for kind 1, create stores the value it was
     * called with here.
     */
    public Object receiver;

    public SeriesFocusTask(final PinLockController pinLockController, final DashboardState screenState, final MutableState streamIdState, final DashboardState viewState, final MutableState selectedMainState, final CoroutineScope scope, final StreamUrlProvider streamUrlProvider, final FlowHandler flowHandler, final Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.receiver = pinLockController;
        this.source = screenState;
        this.valueState = streamIdState;
        this.model = viewState;
        this.selectionState = selectedMainState;
        this.target = scope;
        this.dependency = streamUrlProvider;
        this.handler = flowHandler;
    }

    public SeriesFocusTask(final SeasonInfo destination, final MutableState seriesState, final DetailsViewModel viewModel, final MutableState focusRequested, final MutableState selectedSeasonId, final ListStateHolder titleListState, final MutableState selection, final Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.source = destination;
        this.valueState = seriesState;
        this.model = viewModel;
        this.selectionState = focusRequested;
        this.target = selectedSeasonId;
        this.dependency = titleListState;
        this.handler = selection;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    return new SeriesFocusTask((PinLockController) receiver, (DashboardState) source, valueState, (DashboardState) model, selectionState, (CoroutineScope) target, (StreamUrlProvider) dependency, (FlowHandler) handler, continuation);
                }
            default:
                {
                    SeriesFocusTask task = new SeriesFocusTask((SeasonInfo) source, valueState, (DetailsViewModel) model, selectionState, (MutableState) target, (ListStateHolder) dependency, (MutableState) handler, continuation);
                    task.receiver = value;
                    return task;
                }
        }
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        SeriesFocusTask task = (SeriesFocusTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (kind) {
            case 0:
                {
                    CoroutineUtils.throwOnFailure(result);
                    // The focused channel comes from the dashboard state captured in source.
                    final LiveTvEntity channel = DashboardScreen.Content$lambda$1((DashboardState) this.source).selectedChannel;
                    MutableState selectedMain = this.selectionState;
                    MutableState streamIdState = this.valueState;
                    if (channel != null) {
                        // Unlock is requested when the channel's stream id differs from the one
                        // stored in streamIdState, or when the view state's selectedMain differs
                        // from the stored selectedMain; when both match, nothing is written.
                        if (!Checks.areEqual(channel.getStreamId(), DashboardScreen.Content$lambda$37(streamIdState))
                                || DashboardScreen.Content$lambda$2((DashboardState) this.model).selectedMain
                                != DashboardScreen.Content$lambda$40(selectedMain)) {
                            PinLockController pinLockController = (PinLockController) this.receiver;
                            boolean adult = channel.isAdult();
                            CoroutineScope scope = (CoroutineScope) this.target;
                            StreamUrlProvider streamUrlProvider = (StreamUrlProvider) this.dependency;
                            FlowHandler flowHandler = (FlowHandler) this.handler;
                            DashboardState viewState = (DashboardState) this.model;
                            // The channel's adult flag goes to requireUnlock together with an
                            // UnlockAction carrying the scope, provider, channel, flow handler and
                            // the three states it may update.
                            pinLockController.requireUnlock(new UnlockAction(scope, streamUrlProvider, channel, flowHandler, this.valueState, viewState, this.selectionState), adult);
                        }
                    } else {
                        // With no focused channel both stored values are reset to null, so the
                        // next channel is compared against null.
                        DashboardScreen.Content$lambda$38(streamIdState, null);
                        DashboardScreen.Content$lambda$41(selectedMain, null);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState selectedSeasonId = (MutableState) this.target;
                    CoroutineUtils.throwOnFailure(result);
                    final SeasonInfo destination = (SeasonInfo) this.source;
                    if (destination != null) {
                        final long seriesId = destination.seriesId;
                        final int targetSeasonNumber = destination.seasonNumber;
                        MutableState seriesState = this.valueState;
                        // Only a series that loaded successfully and has details is handled;
                        // otherwise the task returns without writing any state or clearing the
                        // series details.
                        if (((SeriesState) seriesState.getValue()).loadState == LoadState.Success) {
                            SeriesDetailsEntity details = ((SeriesState) seriesState.getValue()).details;
                            if (details != null) {
                                Iterator<SeasonEntity> iterator = details.getSeasons().iterator();
                                SeasonEntity season = null;
                                while (iterator.hasNext()) {
                                    SeasonEntity candidate = iterator.next();
                                    // Season numbers are compared after an int cast, and the first
                                    // season whose number matches wins.
                                    if ((int) candidate.getSeasonNumber() == targetSeasonNumber) {
                                        season = candidate;
                                        break;
                                    }
                                }
                                String seasonId;
                                if (season != null && (seasonId = season.getId()) != null) {
                                    // focusRequested becomes true first, and selectedSeasonId is
                                    // written only when it actually changes.
                                    this.selectionState.setValue(Boolean.TRUE);
                                    if (!Checks.areEqual((String) selectedSeasonId.getValue(), seasonId)) {
                                        selectedSeasonId.setValue(seasonId);
                                    }
                                    // The title list is moved to index 0 before a
                                    // continue-watching FocusRequest with the series id, episode
                                    // index and season id is published into the selection state.
                                    ResumeController.setFocusIndex((ListStateHolder) this.dependency, 0);
                                    ((MutableState) this.handler).setValue(new FocusRequest(destination.seriesId, destination.episodeIndex, seasonId, FocusKind.CONTINUE_WATCHING));
                                } else {
                                    final DetailsViewModel viewModel = (DetailsViewModel) this.model;
                                    // A missing season, or one with a null id, ends in a warning
                                    // and clearSeriesDetails for this series id instead of any
                                    // focus change.
                                    Log.w("SeriesDetailView", "CW_FOCUS request=" + seriesId + " season=" + targetSeasonNumber + " not found in series seasons — consuming");
                                    viewModel.clearSeriesDetails(seriesId);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
