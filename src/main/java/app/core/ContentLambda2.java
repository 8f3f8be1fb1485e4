/*
 * Holds the arguments of one ConfigComposables.d call so that the call can be issued again later.
 * Invoking this object with a composer repeats the call with the same modifier, config, flag,
 * source and two content functions. The second argument is converted to an int and then dropped.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ContentLambda2 extends AbstractLambda implements Function2 {
    public final Modifier modifier;
    public final ViewConfig config;
    public final boolean enabled;
    public final PlayerView2 source;
    public final ContentFunction content;
    public final ContentFunction trailingContent;
    public final int changed;

    public ContentLambda2(Modifier modifier, ViewConfig config, boolean enabled, PlayerView2 source, ContentFunction content, ContentFunction trailingContent, int changed) {
        super(2);
        this.modifier = modifier;
        this.config = config;
        this.enabled = enabled;
        this.source = source;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before the value goes through ChangedBits.S, so a stored
        // changed of 6 is handed over as 7.
        int i = ChangedBits.S(this.changed | 1);
        ConfigComposables.d(this.modifier, this.config, this.enabled, this.source, this.content, this.trailingContent, composer, i);
        return oj5.a;
    }
}
