/*
 * A zero-argument callback bound to one CategoryEntity and one selection function. Invoking it
 * forwards the category's id to that function and returns Unit. This lets a category selection be
 * passed wherever a no-argument action is expected.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryClickAction implements Function0 {
    public final int kind;
    public final CategoryEntity category;
    public final Function1 onSelected;

    /**
     * Any int is accepted as the kind: values other than 0 and 1 fall to the default branch. The
     * function comes first in the parameter list and the kind comes last.
     */
    public CategoryClickAction(Function1 function1, CategoryEntity categoryEntity, int i) {
        this.kind = i;
        this.onSelected = function1;
        this.category = categoryEntity;
    }

    /**
     * All three kinds behave the same way: they pass the category's id, as a Long, to onSelected
     * and return Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Long id = category.getId();
                onSelected.invoke(id);
                return Unit.INSTANCE;
            case 1:
                Long id2 = category.getId();
                onSelected.invoke(id2);
                return Unit.INSTANCE;
            default:
                Long id3 = category.getId();
                onSelected.invoke(id3);
                return Unit.INSTANCE;
        }
    }
}
