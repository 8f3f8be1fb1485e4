/*
 * Adapts the View content-receiving calls to ContentPayload: the payload is converted to a
 * platform ContentInfo, and whatever the view leaves unconsumed is wrapped back into a
 * ContentPayload.
 */
package app.core;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentHelper {

    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        ContentInfo contentInfo = payload.impl.toPlatform();
        Objects.requireNonNull(contentInfo);
        ContentInfo result = view.performReceiveContent(contentInfo);
        // null means the view consumed everything. The same instance means nothing was consumed,
        // so the original payload is returned without re-wrapping.
        if (result == null) {
            return null;
        } else if (result == contentInfo) {
            return payload;
        } else {
            return new ContentPayload(new EpgFlow(result));
        }
    }
}
