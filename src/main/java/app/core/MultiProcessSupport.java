/*
 * Reports whether multi-process mode is on: false unless the base check passes and the
 * MULTI_PROCESS feature is enabled, after which the answer comes from the WebView statics.
 */
package app.core;

import android.net.Uri;

public final class MultiProcessSupport extends BaseFeature {
    @Override
    public final boolean isAvailable() {
        if (!super.isAvailable() || !RootPaths.isFeatureEnabled("MULTI_PROCESS")) {
            return false;
        }
        Uri uri = FeatureUris.DEFAULT;
        if (FeatureSupport.requiredFeature.isAvailable()) {
            return WebViewGlue.factory.getStatics().isMultiProcessEnabled();
        }
        // Reached when FeatureSupport.requiredFeature is unavailable; the method throws instead of
        // returning false.
        throw FeatureSupport.unsupported();
    }

    public MultiProcessSupport(String publicName, String internalName, int minSdk) {
        super(publicName, internalName, minSdk);
    }
}
