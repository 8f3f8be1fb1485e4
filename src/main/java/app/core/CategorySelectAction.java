/*
 * Bundles three callbacks behind one Action and picks one by kind. Kind 0 opens a category on a
 * LiveTvViewModel. Kind 1 looks the id up in the view model's current categories and, in
 * browse-and-watch mode, points the channel list at that category and requests its load. Any other
 * kind treats the target as a shader brush and creates a shader from the long value. Kinds 0 and 1
 * return Unit; the brush kind returns the shader.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import java.util.Iterator;
import java.util.List;

public final class CategorySelectAction implements Action {
    public final int kind;
    public final Object $tmp0;
    public final long $categoryId;

    /**
     * The required type of obj depends on kind: LiveTvViewModel for 0 and 1, a ShaderBrush
     * otherwise. A mismatch fails with ClassCastException inside invoke.
     */
    public CategorySelectAction(Object obj, long j, int i) {
        this.kind = i;
        this.$tmp0 = obj;
        this.$categoryId = j;
    }

    @Override // app.core.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((LiveTvViewModel) this.$tmp0).openCategory(this.$categoryId);
                return Unit.INSTANCE;
            case 1:
                {
                    LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.$tmp0;
                    StateReader stateReader = liveTvViewModel.uiStateReader;
                    List list = ((PlayerUiState) stateReader.state.getValue()).categories;
                    // An empty category list ends here with no change.
                    if (list == null || !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        long id;
                        long categoryId;
                        // Linear search for a category whose id equals $categoryId. If none
                        // matches, the method returns without changing anything.
                        do {
                            if (!iterator.hasNext()) {
                                return Unit.INSTANCE;
                            }
                            id = ((CategoryEntity) iterator.next()).getId();
                            categoryId = this.$categoryId;
                        } while (id != categoryId);
                        // only browse-and-watch mode switches the channel list to the picked category
                        ChannelType type = ((PlayerUiState) stateReader.state.getValue()).syncRequest.type;
                        ChannelType browseAndWatch = ChannelType.BROWSE_AND_WATCH;
                        if (type == browseAndWatch) {
                            // Cancels the current load job, if there is one, before the state is
                            // rewritten and a new load is requested.
                            AsyncTask asyncTask = liveTvViewModel.loadJob;
                            if (asyncTask != null) {
                                asyncTask.cancel(null);
                            }
                            MutableStateValue uiState = liveTvViewModel.mutableUiState;
                            Object expected;
                            PlayerUiState current;
                            SyncRequest request;
                            Long boxedId;
                            Long boxedIdCopy;
                            // Optimistic update: read the state and build a copy whose SyncRequest
                            // targets the channels section for this category, with empty items,
                            // Loading and an empty string. If compareAndSet finds that another
                            // writer changed the state in between, the loop retries with the fresh
                            // value.
                            do {
                                Object value;
                                expected = value = uiState.getValue();
                                current = (PlayerUiState) value;
                                request = current.syncRequest;
                                boxedId = categoryId;
                                boxedIdCopy = categoryId;
                            } while (!uiState.compareAndSet(expected,
                                    PlayerUiState.copy(current, false, null, null, null,
                                    SyncRequest.copy(request, browseAndWatch, ContentSection.CHANNELS, boxedId, boxedIdCopy, EmptyItems.INSTANCE, LoadState.Loading, "", null, null, null, 512),
                                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, 0, null, null, null, false, 0L, 0L,
                                    0L, 0L, null, 0L, 0L, false, 0, 0, 0, 0, null, null, null, null, null, -33, 1048575)));
                            // The detail load is requested only after the new state has been
                            // published.
                            liveTvViewModel.loadChannelDetail(categoryId);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Fallback kind: the long is passed to ShaderBrush.createShader and its result
                    // is returned.
                    BrushBase this$0 = (BrushBase) this.$tmp0;
                    long value = this.$categoryId;
                    return ((ShaderBrush) this$0).createShader(value);
                }
        }
    }
}
