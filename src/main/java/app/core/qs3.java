/*
 * Fills three static fields once, when the class loads, based on the java.vm.name property. RoboVM
 * gets kr2 and xo4. Dalvik gets ac plus a pair chosen by API 24. Any other VM gets db4(1) and r00.
 * A missing property throws NullPointerException.
 */
package app.core;

import android.os.Build;

public abstract class qs3 {
    public static ac a;
    public static kr2 b;
    public static xo4 c;

    static {
        String property = System.getProperty("java.vm.name");
        property.getClass();
        if (!property.equals("RoboVM")) {
            if (!property.equals("Dalvik")) {
                a = null;
                b = new db4(1);
                c = new r00(13);
            } else {
                a = new ac();
                if (Build.VERSION.SDK_INT >= 24) {
                    b = new db4(0);
                    c = new r00(13);
                } else {
                    b = new kr2(11);
                    c = new xo4(13);
                }
            }
        } else {
            a = null;
            b = new kr2(11);
            c = new xo4(13);
        }
    }
}
