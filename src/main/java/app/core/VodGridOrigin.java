/*
 * Value object for a VOD grid position made of tab type, category ID and content ID, with equals,
 * hashCode and toString built from all three.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VodGridOrigin {

    public final ContentType tabType;
    public final long categoryId;
    public final String contentId;

    public VodGridOrigin(ContentType tabType, long categoryId, String contentId) {
        this.tabType = tabType;
        this.categoryId = categoryId;
        this.contentId = contentId;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VodGridOrigin) {
                VodGridOrigin vodGridOrigin = (VodGridOrigin) obj;
                // tabType is compared by reference, and contentId through Intrinsics.areEqual,
                // which accepts nulls.
                if (this.tabType == vodGridOrigin.tabType && this.categoryId == vodGridOrigin.categoryId && Intrinsics.areEqual(this.contentId, vodGridOrigin.contentId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // tabType and contentId must be non-null here. The long is folded as high bits XOR low
        // bits. Example: categoryId = 1L<<32 folds to 0x100000001, which truncates to 1.
        return (((this.tabType.hashCode() * 31) + ((int) (this.categoryId ^ (this.categoryId >>> 32)))) * 31) + this.contentId.hashCode();
    }

    public String toString() {
        return "VodGridOrigin(tabType=" + this.tabType + ", categoryId=" + this.categoryId + ", contentId=" + this.contentId + ')';
    }
}
