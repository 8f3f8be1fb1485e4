/*
 * Action that writes list scroll state when invoked. With kind 0 it stores index in indexState and
 * value, a channel, in secondState. Otherwise it stores the focused index and grows or trims the
 * loaded-item count in secondState against the size of the list in value.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.ArrayList;

/**
 * Updates list state: either the selected index and channel, or the focused index and the
 * number of loaded items.
 */
public final class ScrollUpdateAction implements Action {
    /**
     * 0 selects the selected-channel update; any other value selects the focus-and-page update.
     */
    public final int kind;
    public final int index;
    public final Object value;
    public final MutableState indexState;
    public final MutableState secondState;

    public ScrollUpdateAction(int i, Object obj, MutableState mutableState, MutableState mutableState2, int i2) {
        this.kind = i2;
        this.index = i;
        this.value = obj;
        this.indexState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) this.index;
                this.indexState.setValue(num);
                LiveTvEntity liveTvEntity = (LiveTvEntity) this.value;
                this.secondState.setValue(liveTvEntity);
                return Unit.INSTANCE;
            default:
                // In this branch both states must be ListSizeHolder and value must be an
                // ArrayList, or the casts throw.
                ListSizeHolder listSizeHolder = (ListSizeHolder) this.indexState;
                int i = this.index;
                listSizeHolder.setIntValue(i);
                ListSizeHolder listSizeHolder2 = (ListSizeHolder) this.secondState;
                int g = listSizeHolder2.getIntValue();
                int size = ((ArrayList) this.value).size();
                // Example with 50 items and 20 loaded: focus on 18 meets the threshold 17, so the
                // count grows to 30, while focus on 10 leaves it at 20. With 45 loaded, a grow is
                // capped at 50.
                if (g < size) {
                    int i2 = g + 10;
                    // The threshold is clamped at 0, so lists with fewer than three loaded items
                    // still trigger.
                    int i3 = g - 3;
                    if (i3 < 0) {
                        i3 = 0;
                    }
                    // Near the end of the loaded items: load ten more.
                    if (i >= i3) {
                        g = i2 <= size ? i2 : size;
                    }
                } else {
                    // If the list shrank below the loaded count, the count drops to the new size;
                    // for example, 30 loaded on a 25-item list becomes 25.
                    if (g > size) {
                        g = size;
                    }
                }
                listSizeHolder2.setIntValue(g);
                return Unit.INSTANCE;
        }
    }
}
