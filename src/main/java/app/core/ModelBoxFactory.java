/*
 * Supplier of an object-store box taken from the AppDatabase's boxStore, with the model class
 * chosen by the index fixed at construction. Each invoke calls boxFor again rather than keeping
 * the result.
 */
package app.core;

import com.ixrotra.iptv.data.model.local.ContinueWatchingModel;
import com.ixrotra.iptv.data.model.local.EPGUpdateModel;
import com.ixrotra.iptv.data.model.local.EpgProgramModel;
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel;
import com.ixrotra.iptv.data.model.local.LiveTvModel;
import com.ixrotra.iptv.data.model.local.MovieCategoryModel;
import com.ixrotra.iptv.data.model.local.MovieModel;
import com.ixrotra.iptv.data.model.local.PlayerModel;
import com.ixrotra.iptv.data.model.local.SeriesCategoryModel;
import com.ixrotra.iptv.data.model.local.SeriesDetailsModel;
import com.ixrotra.iptv.data.model.local.SeriesModel;
import com.ixrotra.iptv.data.model.local.WatchedItemModel;

import kotlin.jvm.functions.Function0;

public final class ModelBoxFactory implements Function0 {
    public final int index;
    public final AppDatabase module;

    public ModelBoxFactory(AppDatabase appDatabase, int i) {
        this.index = i;
        this.module = appDatabase;
    }

    // Returns the box for the model selected by index; any index above 10 gives the series details box
    @Override
    public final Object invoke() {
        // Index 0 gives EPGUpdateModel, 1 EpgProgramModel, 2 PlayerModel, 3 ContinueWatchingModel,
        // 4 WatchedItemModel, 5 MovieModel, 6 MovieCategoryModel, 7 LiveTvModel, 8
        // LiveTvCategoryModel, 9 SeriesModel and 10 SeriesCategoryModel. A negative index also
        // falls through to SeriesDetailsModel, and reordering the chain changes which box every
        // existing index yields.
        return this.index != 0 ? this.index != 1 ? this.index != 2 ? this.index != 3 ? this.index != 4 ? this.index != 5 ? this.index != 6 ? this.index != 7 ? this.index != 8 ? this.index != 9 ? this.index != 10 ? this.module.boxStore.boxFor(SeriesDetailsModel.class) : this.module.boxStore.boxFor(SeriesCategoryModel.class) : this.module.boxStore.boxFor(SeriesModel.class) : this.module.boxStore.boxFor(LiveTvCategoryModel.class) : this.module.boxStore.boxFor(LiveTvModel.class) : this.module.boxStore.boxFor(MovieCategoryModel.class) : this.module.boxStore.boxFor(MovieModel.class) : this.module.boxStore.boxFor(WatchedItemModel.class) : this.module.boxStore.boxFor(ContinueWatchingModel.class) : this.module.boxStore.boxFor(PlayerModel.class) : this.module.boxStore.boxFor(EpgProgramModel.class) : this.module.boxStore.boxFor(EPGUpdateModel.class);
    }
}
