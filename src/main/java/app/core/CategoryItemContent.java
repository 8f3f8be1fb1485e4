/*
 * Renders one category row of a lazy list. invoke receives an item scope, an index, a composer and
 * a changed-flag int, then looks up the CategoryEntity at that index. It passes that entity to
 * OffsetSentinel.CategoryItem together with a selection flag, two focus requesters, onSelected and
 * two callbacks that are reused across calls. Every input is fixed at construction, and each call
 * reads these fields without changing any of them.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CategoryItemContent extends nk2 implements xr1 {
    public final Long categoryId;
    public final fb3 selectedState;
    public final in1 focusRequester;
    public final in1 nextFocus;
    public final Function1 onClick;
    public final hr1 onSelected;
    public final List items;
    public final ContentKey key;

    public CategoryItemContent(final List list, final Long l, final in1 focusRequester, final fb3 selectedState, final hr1 onSelected, final Function1 function1, final in1 nextFocus, final ContentKey key) {
        super(4);
        this.items = list;
        this.categoryId = l;
        this.focusRequester = focusRequester;
        this.selectedState = selectedState;
        this.onSelected = onSelected;
        this.onClick = function1;
        this.nextFocus = nextFocus;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        dn2 itemScope = (dn2) o;
        int intValue = ((Number) o1).intValue();
        Composer composer2 = (Composer) o2;
        int intValue2 = ((Number) o3).intValue();
        // When the caller's flags leave these bits unset, they are filled in from the results of
        // f(itemScope) and d(intValue) before S decides whether the row is built.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((bj0) composer2).f(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((bj0) composer2).d(intValue) ? 32 : 16;
        }
        bj0 composerImpl = (bj0) composer2;
        if (composerImpl.S(intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index must lie within items, since List.get throws for any index outside it.
            final CategoryEntity entity = (CategoryEntity) this.items.get(intValue);
            composerImpl.b0(-245613028);
            long id = entity.getId();
            Long l = this.categoryId;
            // A row is selected only when a category id is set and equals this entity's id, so a
            // null categoryId leaves every row unselected.
            boolean z = l != null && id == l.longValue();
            in1 itemFocus = OffsetSentinel.categoryFocusRequester(l, this.nextFocus, this.key, entity);
            fb3 state = this.selectedState;
            boolean f = composerImpl.f(state);
            Object P = composerImpl.P();
            Platform empty = vi0.a;
            // A new StateSetterLambda is built only when f(state) returns true or P() returns the
            // vi0.a sentinel, and l0 then stores it; otherwise the object from P() is reused.
            if (f || P == empty) {
                P = new StateSetterLambda(state, 1);
                composerImpl.l0(P);
            }
            Function1 function12 = (Function1) P;
            Function1 function13 = this.onClick;
            boolean z2 = composerImpl.f(function13) | composerImpl.f(entity);
            Object P2 = composerImpl.P();
            // The click action follows the same reuse rule and is rebuilt when f reports true for
            // either onClick or the entity.
            if (z2 || P2 == empty) {
                P2 = new CategoryClickAction(function13, entity, 2);
                composerImpl.l0(P2);
            }
            OffsetSentinel.CategoryItem(entity, z, itemFocus, this.focusRequester, function12, this.onSelected, (hr1) P2, composerImpl, 0);
            composerImpl.p(false);
        } else {
            // This branch runs when S returns false: V() is called and CategoryItem is not invoked
            // for this index.
            composerImpl.V();
        }
        return oj5.a;
    }
}
