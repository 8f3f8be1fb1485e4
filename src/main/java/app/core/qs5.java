/*
 * Static holders: a flag, a Method slot, and whether the API level is 27 or higher.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class qs5 {
    public static boolean a;
    public static Method b;
    public static final boolean c = Build.VERSION.SDK_INT >= 27;
}
