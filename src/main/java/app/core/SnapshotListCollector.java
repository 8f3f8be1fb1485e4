/*
 * Tracks in-progress interactions in a SnapshotStateList. Start events are appended, and each end
 * event removes the start object it carries, so the list holds only interactions that have begun
 * and not yet ended. The mode decides which kinds count: mode 0 handles hover, focus and press;
 * mode 1 adds drag and ScopedHolder; any other mode handles press, drag and ScopedHolder but
 * ignores hover and focus. emit always returns Unit.INSTANCE without suspending.
 */
package app.core;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.coroutines.Continuation;

public final class SnapshotListCollector implements ValueCollector {
    /**
     * Only 0 and 1 have their own branches; every other value, such as 2 or -1, falls into the
     * default branch.
     */
    public final int mode;
    public final SnapshotStateList list;

    /**
     * The list comes first and the mode second, the reverse of the field order.
     */
    public SnapshotListCollector(SnapshotStateList snapshotStateList, int i) {
        this.mode = i;
        this.list = snapshotStateList;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                AnimationSpec2 animationSpec2 = (AnimationSpec2) obj;
                boolean z = animationSpec2 instanceof HoverEnter;
                SnapshotStateList snapshotStateList = this.list;
                if (z) {
                    snapshotStateList.add(animationSpec2);
                } else if (animationSpec2 instanceof HoverExit) {
                    // The exit event itself is never stored. Instead, the HoverEnter it references
                    // is removed, and if that object is not in the list, remove just returns false
                    // and nothing changes.
                    snapshotStateList.remove(((HoverExit) animationSpec2).enter);
                } else if (animationSpec2 instanceof FocusGained) {
                    snapshotStateList.add(animationSpec2);
                } else if (animationSpec2 instanceof FocusLost) {
                    snapshotStateList.remove(((FocusLost) animationSpec2).focus);
                } else if (animationSpec2 instanceof PressStart) {
                    snapshotStateList.add(animationSpec2);
                } else if (animationSpec2 instanceof PressRelease) {
                    snapshotStateList.remove(((PressRelease) animationSpec2).press);
                } else if (animationSpec2 instanceof PressCancel) {
                    // A cancelled press is handled like a release, removing the PressStart it
                    // points to, so the press no longer counts as active either way.
                    snapshotStateList.remove(((PressCancel) animationSpec2).press);
                }
                break;
            case 1:
                AnimationSpec2 animationSpec22 = (AnimationSpec2) obj;
                boolean z2 = animationSpec22 instanceof HoverEnter;
                SnapshotStateList snapshotStateList2 = this.list;
                if (z2) {
                    snapshotStateList2.add(animationSpec22);
                } else if (animationSpec22 instanceof HoverExit) {
                    snapshotStateList2.remove(((HoverExit) animationSpec22).enter);
                } else if (animationSpec22 instanceof FocusGained) {
                    snapshotStateList2.add(animationSpec22);
                } else if (animationSpec22 instanceof FocusLost) {
                    snapshotStateList2.remove(((FocusLost) animationSpec22).focus);
                } else if (animationSpec22 instanceof PressStart) {
                    snapshotStateList2.add(animationSpec22);
                } else if (animationSpec22 instanceof PressRelease) {
                    snapshotStateList2.remove(((PressRelease) animationSpec22).press);
                } else if (animationSpec22 instanceof PressCancel) {
                    snapshotStateList2.remove(((PressCancel) animationSpec22).press);
                } else if (animationSpec22 instanceof DragStart) {
                    snapshotStateList2.add(animationSpec22);
                } else if (animationSpec22 instanceof DragStop) {
                    snapshotStateList2.remove(((DragStop) animationSpec22).start);
                } else if (animationSpec22 instanceof ScopedHolder) {
                    // ScopedHolder is never added in any mode. It only removes the object held in
                    // its source field, ending whatever interaction that start object represented.
                    snapshotStateList2.remove(((ScopedHolder) animationSpec22).source);
                }
                break;
            default:
                AnimationSpec2 animationSpec23 = (AnimationSpec2) obj;
                boolean z3 = animationSpec23 instanceof PressStart;
                SnapshotStateList snapshotStateList3 = this.list;
                // The press-start check is inverted: non-press events go through the chain, and a
                // PressStart is appended in the else branch. Events of any unlisted type,
                // including hover and focus, leave the list untouched.
                if (!z3) {
                    if (animationSpec23 instanceof PressRelease) {
                        snapshotStateList3.remove(((PressRelease) animationSpec23).press);
                    } else if (animationSpec23 instanceof PressCancel) {
                        snapshotStateList3.remove(((PressCancel) animationSpec23).press);
                    } else if (animationSpec23 instanceof DragStart) {
                        snapshotStateList3.add(animationSpec23);
                    } else if (animationSpec23 instanceof DragStop) {
                        snapshotStateList3.remove(((DragStop) animationSpec23).start);
                    } else if (animationSpec23 instanceof ScopedHolder) {
                        snapshotStateList3.remove(((ScopedHolder) animationSpec23).source);
                    }
                    break;
                } else {
                    snapshotStateList3.add(animationSpec23);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
