/*
 * Wrappers over Context and Activity permission checks, each returning PackageManager's granted or
 * denied code. getUserManager fetches the UserManager through the class-based system-service
 * lookup.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;

public abstract class PermissionUtils {
    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static int checkReadStoragePermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }
}
