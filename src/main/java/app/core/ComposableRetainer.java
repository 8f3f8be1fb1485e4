/*
 * Stores the eleven arguments of a ProfileUtils.CategoryList call so that call can be run again
 * later as a Function2. invoke takes a Composer and an Integer. The Integer is only null-checked
 * through getClass, and the stored arguments are passed to CategoryList unchanged except for the
 * flags.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRetainer implements Function2 {
	public final List items;
	public final Long selectedId;
	public final ChannelRepository2 selection;
	public final in1 onSelect;
	public final fb3 expanded;
	public final fb3 visible;
	public final in1 onDismiss;
	public final Function1 onItemClick;
	public final Function1 onLoad;
	public final Function1 onError;
	/**
	 * Flags given at construction. They are never passed on raw: invoke always sets bit 1 first.
	 */
	public final int changedFlags;

    public ComposableRetainer(List list, Long l, ChannelRepository2 channelRepository2, in1 focusRequester, fb3 mutableState, fb3 mutableState2, in1 focusRequester2, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.items = list;
        this.selectedId = l;
        this.selection = channelRepository2;
        this.onSelect = focusRequester;
        this.expanded = mutableState;
        this.visible = mutableState2;
        this.onDismiss = focusRequester2;
        this.onItemClick = function1;
        this.onLoad = function12;
        this.onError = function13;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // ORs in the lowest bit, then passes the result through ChangedBits.updateChangedFlags.
        // The outcome is CategoryList's last argument. For example, stored flags of 6 become 7
        // before the update call.
        int flags = ChangedBits.updateChangedFlags(this.changedFlags | 1);
        ProfileUtils.CategoryList(this.items, this.selectedId, this.selection, this.onSelect, this.expanded, this.visible, this.onDismiss, this.onItemClick, this.onLoad, this.onError, (Composer) obj, flags);
        return oj5.a;
    }
}
