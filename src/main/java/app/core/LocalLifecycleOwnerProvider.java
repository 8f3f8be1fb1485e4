/*
 * Resolves once, at class load, the composition local used for the lifecycle owner: the one from
 * Compose UI when reflection can reach it, otherwise a SessionKeyHolder built here.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import app.core.fr2;

public abstract class LocalLifecycleOwnerProvider {
    public static final androidx.compose.runtime.e localLifecycleOwner;

    // Prefers the Compose UI LocalLifecycleOwner found by reflection; otherwise builds a local fallback.
    static {
        androidx.compose.runtime.e provider;
        Object resolved;
        Object invoked;
        try {
            ClassLoader classLoader = fr2.class.getClassLoader();
            // Throws on a null class loader; like every other failure in the try, that lands in
            // the catch and ends in the fallback.
            classLoader.getClass();
            Class<?> cls = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt");
            Method method = cls.getMethod("getLocalLifecycleOwner", new Class[0]);
            Annotation[] annotationArray = method.getAnnotations();
            int length = annotationArray.length;
            int i = 0;
            // If the getter carries an ObsoleteMarker annotation it is not invoked and the result
            // counts as missing.
            while (true) {
                if (i >= length) {
                    invoked = method.invoke(null, new Object[0]);
                    break;
                } else {
                    if (annotationArray[i] instanceof ObsoleteMarker) {
                        invoked = null;
                        break;
                    }
                    i++;
                }
            }
            // A value of any other type is treated as missing too.
            if (invoked instanceof androidx.compose.runtime.e) {
                resolved = (androidx.compose.runtime.e) invoked;
            } else {
                resolved = null;
            }
        } catch (Throwable th) {
            // Errors become a FailureResult2 and are then mapped to null below.
            resolved = new FailureResult2(th);
        }
        if (resolved instanceof FailureResult2) {
            resolved = null;
        }
        androidx.compose.runtime.e found = (androidx.compose.runtime.e) resolved;
        if (found == null) {
            // Fallback provider: a SessionKeyHolder wrapping ServiceProvider(29).
            ServiceProvider fallbackFactory = new ServiceProvider(29);
            provider = new SessionKeyHolder(fallbackFactory);
        } else {
            provider = found;
        }
        localLifecycleOwner = provider;
    }
}
