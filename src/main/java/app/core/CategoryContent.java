/*
 * Captures the arguments for one category row. When called as a two-argument function with a
 * Composer, it passes them all to OffsetSentinel.renderCategory and returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryContent implements Function2 {
    public final CategoryEntity category;
    public final boolean showDivider;
    public final FocusRequester selectAction;
    public final FocusRequester focusAction;
    public final Function1 onItemSelected;
    public final Action onDismiss;
    public final Action onRetry;

    public CategoryContent(CategoryEntity category, boolean showDivider, FocusRequester selectAction, FocusRequester focusAction, Function1 onItemSelected, Action onDismiss, Action onRetry, int changed) {
        this.category = category;
        this.showDivider = showDivider;
        this.selectAction = selectAction;
        this.focusAction = focusAction;
        this.onItemSelected = onItemSelected;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The change flags come from the constant 1 through ChangedBits.updateChangedFlags, not
        // from p2, so every invocation hands renderCategory the same flag value.
        int changed = ChangedBits.updateChangedFlags(1);
        OffsetSentinel.renderCategory(category, showDivider, selectAction, focusAction, onItemSelected, onDismiss, onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
