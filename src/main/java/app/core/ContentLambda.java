/*
 * Restart callback that renders ChannelGuide again with the four captured arguments when the
 * composer calls it back.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean $hasPlaylist;
    public final List $playlistOptions;
    public final FocusRequester $onQualityClick;
    public final FocusRequester $onDismissRequest;
    public final int $$changed;

    public ContentLambda(boolean hasPlaylist, List list, FocusRequester focusRequester, FocusRequester focusRequester2, int changed) {
        this.$hasPlaylist = hasPlaylist;
        this.$playlistOptions = list;
        this.$onQualityClick = focusRequester;
        this.$onDismissRequest = focusRequester2;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of the captured changed flags before ChangedBits.updateChanged derives the
        // flags for the new render. For example, a captured 6 becomes 7 first.
        int changed = ChangedBits.updateChanged(this.$$changed | 1);
        ChannelGuide.render(this.$hasPlaylist, this.$playlistOptions, this.$onQualityClick, this.$onDismissRequest, composer, changed);
        return Unit.INSTANCE;
    }
}
