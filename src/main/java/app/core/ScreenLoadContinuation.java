/*
 * Suspend lambda class with five unrelated bodies, chosen by kind and run on captured arguments.
 * create builds a fresh instance with the same captures, and for kind 1 also stores the incoming
 * value as the scope. invoke creates one and runs invokeSuspend with UnitValue. The bodies move
 * focus to a TV guide category, launch two coroutines, request initial dashboard focus once, load
 * typefaces from assets, and build an episode-to-watched map for a season.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScreenLoadContinuation extends SuspendLambda2 implements Function2 {
   /**
    * What each capture means depends on kind. pendingValue is the only mutable one because create
    * fills it in after construction for kind 1.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public Object pendingValue;
   public final int kind;

    /**
     * Shared constructor for kinds 0, 3 and 4, which pass their captures in the same order create
     * reads them.
     */
    public ScreenLoadContinuation(Object pendingValue, Object firstArg, Object secondArg, Object thirdArg, Continuation continuation, int i) {
        super(2, continuation);
        kind = i;
        this.pendingValue = pendingValue;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Kind 2 takes secondArg before firstArg; create passes the fields in that same order, so each
     * focus handle keeps its role.
     */
    public ScreenLoadContinuation(FocusHandle secondArg, FocusHandle firstArg, MutableValue pendingValue, DashboardState thirdArg, Continuation continuation) {
        super(2, continuation);
        kind = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.pendingValue = pendingValue;
        this.thirdArg = thirdArg;
    }

    /**
     * Kind 1 leaves pendingValue null until create assigns it.
     */
    public ScreenLoadContinuation(SessionModel firstArg, ChannelSource secondArg, ViewNode thirdArg, Continuation continuation) {
        super(2, continuation);
        kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                ScreenLoadContinuation b = new ScreenLoadContinuation((MutableValue) pendingValue, (MutableValue) firstArg, (FocusHandle) secondArg, (ContentKey) thirdArg, completion, 0);
                return b;
            }
            case 1: {
                ScreenLoadContinuation b = new ScreenLoadContinuation(((SessionModel) firstArg), (ChannelSource) secondArg, (ViewNode) thirdArg, completion);
                // The first invoke argument becomes the TaskScope that the kind 1 body launches
                // into.
                b.pendingValue = value;
                return b;
            }
            case 2: {
                ScreenLoadContinuation b = new ScreenLoadContinuation((FocusHandle) secondArg, (FocusHandle) firstArg, (MutableValue) pendingValue, (DashboardState) thirdArg, completion);
                return b;
            }
            case 3: {
                ScreenLoadContinuation b = new ScreenLoadContinuation(((ResultValue) pendingValue), (Context) firstArg, (String) secondArg, (String) thirdArg, completion, 3);
                return b;
            }
            default: {
                ScreenLoadContinuation b = new ScreenLoadContinuation((MutableValue) pendingValue, (MutableValue) firstArg, (MutableValue) secondArg, (MutableValue) thirdArg, completion, 4);
                return b;
            }
        }
    }

    /**
     * Every kind does the same: a fresh copy from create runs invokeSuspend with UnitValue, its
     * result is discarded, and UnitValue is returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ScreenLoadContinuation b = (ScreenLoadContinuation) create(p1, (Continuation) p2);
                UnitValue unit = UnitValue.INSTANCE;
                b.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ScreenLoadContinuation b = (ScreenLoadContinuation) create(p1, (Continuation) p2);
                UnitValue unit = UnitValue.INSTANCE;
                b.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ScreenLoadContinuation b = (ScreenLoadContinuation) create(p1, (Continuation) p2);
                UnitValue unit = UnitValue.INSTANCE;
                b.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ScreenLoadContinuation b = (ScreenLoadContinuation) create(p1, (Continuation) p2);
                UnitValue unit = UnitValue.INSTANCE;
                b.invokeSuspend(unit);
                return unit;
            }
            default: {
                ScreenLoadContinuation b = (ScreenLoadContinuation) create(p1, (Continuation) p2);
                UnitValue unit = UnitValue.INSTANCE;
                b.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (kind) {
            case 0: {
                CoroutineUtils.throwOnFailure($result);
                MutableValue playerState = (MutableValue) firstArg;
                if (((PlayerUiState) playerState.getValue()).contentKind == ContentKind.TV) {
                    if (((PlayerUiState) playerState.getValue()).selectedTab == HomeTab.TV_GUIDE) {
                        // Searches for the selected category's position by id. The loop ends at -1
                        // when no category matches or when nothing is selected, since the null
                        // check fails for every element.
                        Iterator iterator = ((PlayerUiState) playerState.getValue()).categories.iterator();
                        int index = 0;
                        while (true) {
                            if (iterator.hasNext()) {
                                CategoryEntity next = (CategoryEntity) iterator.next();
                                CategoryEntity selected = ((PlayerUiState) playerState.getValue()).selectedCategory;
                                if (selected != null && next.getId() == selected.getId()) {
                                    // Index stays the same; break the loop.
                                    break;
                                } else {
                                    index++;
                                }
                            } else {
                                index = -1;
                                break;
                            }
                        }

                        Integer indexObj = new Integer(index);
                        if (indexObj.intValue() < 0) {
                            indexObj = null;
                        }


                        Integer matchingIndex = indexObj;
                        // A miss falls back to the first category: -1 becomes null and then 0,
                        // which selects the shared requester.
                        int indexOfMatch = (matchingIndex != null) ? matchingIndex.intValue() : 0;

                        // getOrNull returns null for an empty category list, and then no focus
                        // request is set.
                        CategoryEntity categoryEntity = (CategoryEntity) ListUtils.getOrNull(indexOfMatch, ((PlayerUiState) playerState.getValue()).categories);
                        if (categoryEntity != null) {
                            long nextId = categoryEntity.getId();
                            MutableValue pendingFocusRequest = (MutableValue) pendingValue;
                            FocusHandle candidate = (FocusHandle) secondArg;
                            ContentKey map = (ContentKey) thirdArg;
                            ContentKey map3 = map;
                            // The first category keeps the shared requester; others get one per category id
                            boolean keyedFocus = indexOfMatch != 0;
                            Object focusValue;
                            if (keyedFocus) {
                                Long key2 = new Long(nextId);
                                focusValue = map3.get(key2);
                                // A per-category FocusHandle is created the first time an id is
                                // seen and kept in the map for later runs; for example, a match at
                                // index 2 with id 57 reuses the handle stored under 57.
                                if (focusValue == null) {
                                    FocusHandle value = new FocusHandle();
                                    map3.put(key2, value);
                                    focusValue = value;
                                }
                            } else {
                                focusValue = candidate;
                            }

                            pendingFocusRequest.setValue(focusValue);
                        }

                    }
                }


                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            }
            case 1: {
                CoroutineUtils.throwOnFailure($result);
                // Holds the scope that create stored from the incoming value.
                TaskScope scopeContent = (TaskScope) pendingValue;
                SessionModel state = (SessionModel) firstArg;
                SyncLauncher launcher = new SyncLauncher(state, (ChannelSource) secondArg, null, 0);
                StartMode start = StartMode.UNDISPATCHED;
                // Both children are launched into the same scope with StartMode.UNDISPATCHED: a
                // SyncLauncher for the session and channel source, then a DispatchingSuspendLambda
                // with the view node.
                FlowSharing.launch(scopeContent, null, start, launcher, 1);
                FlowSharing.launch(scopeContent, null, start, new DispatchingSuspendLambda(state, (ViewNode) thirdArg, null, 17), 1);
                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            }
            case 2: {
                DashboardState state = (DashboardState) thirdArg;
                CoroutineUtils.throwOnFailure($result);
                MutableValue focusedOffsetPx = (MutableValue) pendingValue;
                // Acts only while the one-shot flag in focusedOffsetPx is false and the dashboard
                // load has succeeded; otherwise the flag stays false and a later run can try
                // again.
                if (!DashboardScreen.Content$lambda$32(focusedOffsetPx)) {
                    if (DashboardScreen.Content$lambda$1(state).loadStatus == LoadStatus.Success) {
                        // Mark as shown so we do not retry
                        DashboardScreen.Content$lambda$33(focusedOffsetPx, true);
                        // Focus failures are ignored.
                        try {
                            // Channel browser focuses the second requester, other tabs the first
                            HomeTab selected = DashboardScreen.Content$lambda$1(state).selectedTab;
                            if (selected == HomeTab.CHANNEL_BROWSER) {
                                FocusHandle.requestFocus((FocusHandle) secondArg);
                            } else {
                                FocusHandle.requestFocus((FocusHandle) firstArg);
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
                UnitValue result = UnitValue.INSTANCE;
                return result;
            }

            case 3: {

                CoroutineUtils.throwOnFailure($result);


                // Each font entry is handled independently: any failure skips to the next entry
                // and leaves that entry's typeface unchanged.
                Collection entries = ((ResultValue) pendingValue).fontEntries.values();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    FontEntry entry = (FontEntry) iterator.next();
                    Context context = (Context) firstArg;

                    String fontFamily = entry.fontFamily;

                    String folder = (String) secondArg;
                    String assetsPathSuffix = (String) thirdArg;
                    String assetName = entry.assetName;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(folder);
                    stringBuilder.append(fontFamily);
                    stringBuilder.append(assetsPathSuffix);
                    // The path is folder plus fontFamily plus suffix, for example "fonts/" +
                    // "Lato" + ".ttf" giving "fonts/Lato.ttf"; assetName is used only to pick the
                    // style.
                    String assetPath = stringBuilder.toString();
                    Typeface createFromAsset;
                    try {
                        AssetManager assets = context.getAssets();
                        createFromAsset = Typeface.createFromAsset(assets, assetPath);
                    } catch (Exception e) {
                        DebugLog.INSTANCE.getClass();
                        continue;
                    }
                    try {
                        // Style numbers follow the platform Typeface constants: 0 normal, 1 bold,
                        // 2 italic, 3 both; a name like "Lato-BoldItalic" gives 3.
                        int style = 0;
                        boolean isItalic = StringSearch.contains(assetName, "Italic", false);
                        boolean isBold = StringSearch.contains(assetName, "Bold", false);
                        if (isItalic && isBold) {
                            style = 3;
                        } else if (isItalic) {
                            style = 2;
                        } else if (isBold) {
                            style = 1;
                        }
                        // A restyled typeface is created only when the loaded face's style
                        // differs; otherwise the loaded face is stored as it is.
                        Typeface newFont = style != createFromAsset.getStyle() ? Typeface.create(createFromAsset, style) : createFromAsset;

                        entry.typeface = newFont;
                    } catch (Exception e) {
                        DebugLog.INSTANCE.getClass();
                    }
                }
                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            }
            default: {

                CoroutineUtils.throwOnFailure($result);
                // firstArg holds the season key. A missing level (details, episode map or season)
                // leaves episodeProgress untouched.
                MutableValue seriesState = (MutableValue) pendingValue;
                SeriesDetailsEntity seriesDetails = ((SeriesState) seriesState.getValue()).seriesDetails;
                if (seriesDetails != null) {
                    Map episodesMap = seriesDetails.getEpisodes();
                    if (episodesMap != null) {
                        List episodesForSeason = (List) episodesMap.get((String) ((MutableValue) firstArg).getValue());
                        if (episodesForSeason != null) {
                            MutableValue episodeProgress = (MutableValue) thirdArg;
                            MutableValue watchedIds = (MutableValue) secondArg;
                            int capacity = CollectionCapacity.mapCapacity(CollectionSizes.collectionSizeOrDefault(episodesForSeason, 10));
                            // Whatever the episode count, the initial capacity is at least 16.
                            if (capacity < 16) {
                                capacity = 16;
                            }

                            // A LinkedHashMap keeps the season's episode order. Keys are the
                            // original string ids, so duplicate ids collapse into one key holding
                            // the later episode's flag.
                            Map map = new LinkedHashMap(capacity);

                            for (Object element : episodesForSeason) {
                                EpisodeEntity episode = (EpisodeEntity) element;
                                // An id that does not parse as a long becomes 0 and is never
                                // looked up, so it maps to false. With ids "12" and "x12" and
                                // watched {12}, the result is {"12": true, "x12": false}.
                                Long parsedId = LongParser.toLongOrNull(episode.getId());
                                long numericId = 0L;
                                if (parsedId != null) {
                                    numericId = parsedId;
                                }

                                boolean watched = false;
                                if (numericId != 0L) {
                                    Set watchedSet = (Set) watchedIds.getValue();
                                    Long keyLong = new Long(numericId);
                                    watched = watchedSet.contains(keyLong);
                                }

                                Map mapContainer = map;
                                Boolean mapValueBoolean = new Boolean(watched);
                                mapContainer.put(episode.getId(), mapValueBoolean);

                            }
                            // The new map replaces the previous value of episodeProgress as a
                            // whole.
                            episodeProgress.setValue(map);
                        }
                    }
                }
                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            }
        }
    }
}
