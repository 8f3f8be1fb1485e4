/*
 * Builds cache keys for Uri data. An android.resource URI gets a suffix with the current
 * night-mode bits, so light and dark variants get separate keys. Any other URI uses its plain
 * string.
 */
package app.core;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

public final class AndroidResourceKeyer implements CacheKeyer {

    @Override
    public final String key(Object data, RequestOptions originalOptions) {
        Uri uri = (Uri)data;
        String scheme = uri.getScheme();

        if (ObjectChecks.areEqual(scheme, "android.resource")) {
            String base = String.valueOf(data);
            Configuration config = originalOptions.context.getResources().getConfiguration();
            Bitmap.Config[] configs = BitmapConfigs.VALUES;

            // 0x30 is Configuration.UI_MODE_NIGHT_MASK; for example, uiMode 33 keeps 32.
            int modeMask = config.uiMode & 0x30; // 48
            return base + "-" + modeMask;

        } else {
            return uri.toString();
        }
    }
}
