/*
 * Draws one row of a lazy episode list. It gets the item scope, an index, the composer and the
 * caller's change bits, fetches the episode at that index, and draws it as a card followed by a
 * spacer. Each call rebuilds a modifier chain from remembered handler objects. Each handler is
 * recreated only when a value it captures reports a change, and is reused otherwise. Focus
 * requesters are kept per numeric episode id in a map shared by every row, and the first row gets
 * extra focus and key wiring. The screen state lives in the MutableState, list-state and
 * repository objects passed in, which this class hands to its handlers and never writes itself.
 */
package app.core;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EpisodeListItem extends AbstractLambda implements QuadFunction {
    /**
     * Indexed by the row index passed to invoke, so an index outside the list fails in List.get.
     */
    public final List episodes;
    /**
     * Looked up with the episode's raw string id, not the parsed number. A missing entry yields a
     * null action, which both the card and the click handler receive.
     */
    public final Map actionsById;
    /**
     * Attached only to the row at index 0, in addition to that row's own requester.
     */
    public final FocusRequester firstItemFocusRequester;
    public final MutableState selectedEpisodeState;
    public final ListStateHolder listState;
    public final ChannelRepository2 episodeRepository;
    public final ListStateHolder seasonListState;
    public final MutableState detailsState;
    public final DetailsViewModel viewModel;
    public final FocusRequester listFocusRequester;
    public final List visibleEpisodes;
    public final Action onBack;
    public final MutableState menuState;
    public final CoroutineScope scope;
    public final ChannelRepository2 menuRepository;
    public final MutableState playerState;
    public final StreamUrlProvider streamUrlProvider;
    public final Navigator navigator;
    public final ContinueWatchingRepo continueWatchingRepo;
    public final Context context;
    /**
     * Maps a Long episode id to its FocusRequester. invoke fills it lazily, so each id keeps one
     * requester across rows and recompositions.
     */
    public final ContentKey episodeFocusRequesters;
    public final MutableState focusedIndexState;
    public final MutableState scrollTargetState;
    public final MutableState headerFocusState;
    public final MutableState keyEventState;
    /**
     * Only handed to the first row's key handler.
     */
    public final ContentKey seasonFocusRequesters;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState resumeState;

    public EpisodeListItem(List episodes, Map actionsById, FocusRequester firstItemFocusRequester, MutableState selectedEpisodeState, ListStateHolder listState, ChannelRepository2 episodeRepository, ListStateHolder seasonListState, MutableState detailsState, DetailsViewModel viewModel, FocusRequester listFocusRequester, List visibleEpisodes, Action onBack, MutableState menuState, CoroutineScope scope, ChannelRepository2 menuRepository, MutableState playerState, StreamUrlProvider streamUrlProvider, Navigator navigator, ContinueWatchingRepo continueWatchingRepo, Context context, ContentKey episodeFocusRequesters, MutableState focusedIndexState, MutableState scrollTargetState, MutableState headerFocusState, MutableState keyEventState, ContentKey seasonFocusRequesters, MutableState progressState, MutableState errorState, MutableState resumeState) {
        // Arity 4 matches the four arguments of invoke.
        super(4);
        this.episodes = episodes;
        this.actionsById = actionsById;
        this.firstItemFocusRequester = firstItemFocusRequester;
        this.selectedEpisodeState = selectedEpisodeState;
        this.listState = listState;
        this.episodeRepository = episodeRepository;
        this.seasonListState = seasonListState;
        this.detailsState = detailsState;
        this.viewModel = viewModel;
        this.listFocusRequester = listFocusRequester;
        this.visibleEpisodes = visibleEpisodes;
        this.onBack = onBack;
        this.menuState = menuState;
        this.scope = scope;
        this.menuRepository = menuRepository;
        this.playerState = playerState;
        this.streamUrlProvider = streamUrlProvider;
        this.navigator = navigator;
        this.continueWatchingRepo = continueWatchingRepo;
        this.context = context;
        this.episodeFocusRequesters = episodeFocusRequesters;
        this.focusedIndexState = focusedIndexState;
        this.scrollTargetState = scrollTargetState;
        this.headerFocusState = headerFocusState;
        this.keyEventState = keyEventState;
        this.seasonFocusRequesters = seasonFocusRequesters;
        this.progressState = progressState;
        this.errorState = errorState;
        this.resumeState = resumeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int dirty;
        // Bits under mask 6 describe the item scope. When the caller left them at 0, the composer
        // is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changedFlags & 6) == 0) {
            dirty = (((ComposerImpl2) composer).changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The index works the same way under mask 48: 32 marks it changed, 16 unchanged.
        if ((changedFlags & 48) == 0) {
            dirty |= ((ComposerImpl2) composer).changedInt(index) ? 32 : 16;
        }
        // The row is skipped only when the masked bits equal 146, meaning bits 2, 16 and 128 are
        // set and bit 1 is clear. An unchanged scope (2), unchanged index (16) and 128 from the
        // caller give 146 and skip. A changed index (32) instead masks to 130, so the row runs.
        boolean shouldRun = (dirty & 147) != 146;
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        if (composerImpl.shouldExecute(dirty & 1, shouldRun)) {
            EpisodeEntity entity = (EpisodeEntity) this.episodes.get(index);
            // Opens the row's group, which the endGroup after the spacer closes.
            composerImpl.startReplaceGroup(-2017635743);
            // Parses the string id to a Long once and reuses it until the id changes; a failed
            // parse remembers null.
            boolean idChanged = composerImpl.changed(entity.getId());
            Object parsedId = composerImpl.rememberedValue();
            Platform empty = ComposerSentinels.EMPTY;
            if (idChanged || parsedId == empty) {
                parsedId = LongParser.toLongOrNull(entity.getId());
                composerImpl.updateRememberedValue(parsedId);
            }
            Long episodeId = (Long) parsedId;
            boolean episodeIdChanged = composerImpl.changed(episodeId);
            Object storedRequester = composerImpl.rememberedValue();
            // Takes the requester from the shared map, creating and storing one for a new id, so
            // the same episode keeps the same requester when its row is recomposed.
            if (episodeIdChanged || storedRequester == empty) {
                if (episodeId != null) {
                    Long key = episodeId.longValue();
                    ContentKey requesters = this.episodeFocusRequesters;
                    Object requester = requesters.get(key);
                    if (requester == null) {
                        requester = new FocusRequester();
                        requesters.put(key, requester);
                    }
                    storedRequester = (FocusRequester) requester;
                } else {
                    // A null id gets no map entry.
                    storedRequester = null;
                }
                composerImpl.updateRememberedValue(storedRequester);
            }
            FocusRequester itemFocusRequester = (FocusRequester) storedRequester;
            // Rows without a numeric id fall back to rememberFocusRequester inside their own
            // replace group. The two branches use different group keys so their remembered slots
            // never line up with each other.
            if (itemFocusRequester == null) {
                composerImpl.startReplaceGroup(-2017390503);
                boolean fallbackChanged = composerImpl.changed(entity.getId());
                Object fallback = composerImpl.rememberedValue();
                itemFocusRequester = (FocusRequester) (fallbackChanged || fallback == empty ? FactoryWrapper.rememberFocusRequester(composerImpl) : fallback);
            } else {
                composerImpl.startReplaceGroup(-2143287653);
            }
            composerImpl.endGroup(false);
            // When the parsed id is null, the click handler and its change check get 0.
            long idValue = episodeId != null ? episodeId.longValue() : 0L;
            EpisodeAction episodeAction = (EpisodeAction) this.actionsById.get(entity.getId());
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Index 0 also passes firstItemFocusRequester into the chain; every other row combines
            // with the bare ModifierCompanion.
            Modifier modifier = androidx.compose.ui.focus.a.b(modifierCompanion, itemFocusRequester)
                    .b(index == 0 ? androidx.compose.ui.focus.a.b(modifierCompanion, this.firstItemFocusRequester) : modifierCompanion);
            MutableState selectedEpisodeState = this.selectedEpisodeState;
            // The checks are chained with non-short-circuit |, so every changed call runs on each
            // pass. Each call reads and writes its own slot, and skipping one would shift the
            // slots used by later remembers.
            boolean selectedChanged = composerImpl.changed(selectedEpisodeState) | composerImpl.changed(entity);
            ListStateHolder listState = this.listState;
            boolean listChanged = selectedChanged | composerImpl.changed(listState);
            ChannelRepository2 episodeRepository = this.episodeRepository;
            boolean repositoryChanged = listChanged | composerImpl.changed(episodeRepository);
            ListStateHolder seasonListState = this.seasonListState;
            boolean seasonChanged = repositoryChanged | composerImpl.changed(seasonListState) | composerImpl.changed(episodeId);
            MutableState detailsState = this.detailsState;
            boolean detailsChanged = seasonChanged | composerImpl.changed(detailsState);
            DetailsViewModel viewModel = this.viewModel;
            boolean focusHandlerChanged = detailsChanged | composerImpl.changedInstance(viewModel);
            Object focusHandler = composerImpl.rememberedValue();
            MutableState headerFocusState = this.headerFocusState;
            // Rebuilds the focus handler when the entity, parsed id, view model or a listed state
            // holder changes; otherwise it is reused from the slot.
            if (focusHandlerChanged || focusHandler == empty) {
                focusHandler = new EpisodeFocusHandler(entity, this.episodeRepository, episodeId, viewModel, this.selectedEpisodeState, this.listState, this.seasonListState, detailsState, this.focusedIndexState, this.scrollTargetState, headerFocusState);
                composerImpl.updateRememberedValue(focusHandler);
            }
            Modifier withFocusHandler = androidx.compose.ui.focus.a.d(modifier, (Function1) focusHandler);
            FocusRequester listFocusRequester = this.listFocusRequester;
            // The index counts as changed if its bits hold 32, or if they are undetermined and
            // changedInt reports a change. With bits 16, 16^48=32 is not above 32 and no check
            // runs; with 0, 0^48=48 triggers changedInt.
            boolean indexChanged = composerImpl.changed(listFocusRequester) | ((dirty & 112 ^ 48) > 32 && composerImpl.changedInt(index) || (dirty & 48) == 32);
            List visibleEpisodes = this.visibleEpisodes;
            boolean propertiesChanged = indexChanged | composerImpl.changedInstance(visibleEpisodes) | composerImpl.changed(itemFocusRequester);
            Object focusProperties = composerImpl.rememberedValue();
            // Focus properties capture the list requester, the index, the visible episode list and
            // this row's requester, and are rebuilt when any of them changes.
            if (propertiesChanged || focusProperties == empty) {
                focusProperties = new EpisodeFocusProperties(listFocusRequester, index, visibleEpisodes, itemFocusRequester);
                composerImpl.updateRememberedValue(focusProperties);
            }
            Modifier withFocusProperties = androidx.compose.ui.focus.a.a(withFocusHandler, (Function1) focusProperties);
            Action onBack = this.onBack;
            boolean backChanged = composerImpl.changed(onBack);
            Object backHandler = composerImpl.rememberedValue();
            // The back-key handler depends only on onBack.
            if (backChanged || backHandler == empty) {
                backHandler = new KeyNavigationPredicate(onBack, 2);
                composerImpl.updateRememberedValue(backHandler);
            }
            Modifier withBackHandler = androidx.compose.ui.input.key.a.a(withFocusProperties, (Function1) backHandler);
            CoroutineScope scope = this.scope;
            MutableState menuState = this.menuState;
            Modifier firstItemModifier;
            // Only the first row gets FirstItemKeyHandler, inside its own replace group. Other
            // rows open and close an empty group under a different key so the slots after it keep
            // their positions.
            if (index == 0) {
                composerImpl.startReplaceGroup(-2143148903);
                boolean firstKeyChanged = composerImpl.changed(detailsState) | composerImpl.changed(menuState) | composerImpl.changedInstance(scope) | composerImpl.changed(this.menuRepository);
                Object firstKeyHandler = composerImpl.rememberedValue();
                if (firstKeyChanged || firstKeyHandler == empty) {
                    firstKeyHandler = new FirstItemKeyHandler(detailsState, headerFocusState, this.keyEventState, this.scope, menuState, this.menuRepository, this.seasonFocusRequesters);
                    composerImpl.updateRememberedValue(firstKeyHandler);
                }
                firstItemModifier = androidx.compose.ui.input.key.a.a(modifierCompanion, (Function1) firstKeyHandler);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-2143123252);
                composerImpl.endGroup(false);
                firstItemModifier = modifierCompanion;
            }
            Modifier itemModifier = withBackHandler.b(firstItemModifier);
            boolean scopeChanged = composerImpl.changedInstance(scope);
            // The click handler captures the most inputs. A change to any of them rebuilds it:
            // scope, entity, player and list states, repository, parsed id, stream provider,
            // details and menu states, navigator, action, continue-watching repository or context.
            boolean stateChanged = composerImpl.changed(selectedEpisodeState) | scopeChanged | composerImpl.changed(entity) | composerImpl.changed(this.playerState) | composerImpl.changed(listState) | composerImpl.changed(episodeRepository);
            boolean targetChanged = composerImpl.changed(seasonListState) | stateChanged | composerImpl.changedLong(idValue) | composerImpl.changed(this.streamUrlProvider) | composerImpl.changed(detailsState) | composerImpl.changed(menuState) | composerImpl.changedInstance(this.navigator) | composerImpl.changed(episodeAction);
            ContinueWatchingRepo continueWatchingRepo = this.continueWatchingRepo;
            boolean clickChanged = targetChanged | composerImpl.changedInstance(continueWatchingRepo) | composerImpl.changedInstance(this.context);
            Object clickHandler = composerImpl.rememberedValue();
            if (clickChanged || clickHandler == empty) {
                EpisodeClickHandler episodeClickHandler = new EpisodeClickHandler(this.scope, this.progressState, entity, this.episodeRepository, idValue, this.streamUrlProvider, episodeAction, continueWatchingRepo, this.context, this.selectedEpisodeState, this.playerState, this.listState, this.seasonListState, this.navigator, detailsState, menuState, this.errorState, this.resumeState);
                composerImpl.updateRememberedValue(episodeClickHandler);
                clickHandler = episodeClickHandler;
            }
            // The card receives the remembered click handler, the full modifier chain and the
            // possibly null action.
            CoroutineUtils.episodeCard(entity, (Action) clickHandler, itemModifier, episodeAction, composerImpl, 0);
            // The spacer follows the card, so the last row also ends with one.
            JobFactory.spacer(composerImpl, androidx.compose.foundation.layout.c.f(modifierCompanion, 8));
            composerImpl.endGroup(false);
        } else {
            // A skipped row keeps its previous output and its remembered handlers.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
