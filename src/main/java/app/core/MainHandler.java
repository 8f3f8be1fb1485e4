/*
 * Creates asynchronous Handlers for a looper, falling back to a plain handler where no
 * asynchronous form can be reached. Class load builds one for the main looper and wraps it in a
 * MainLoopDispatcher; a failure there becomes a FailureResult2 and then null instead of stopping
 * class initialisation.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainHandler {
    public static final int INITIAL_VALUE;
    private static volatile Choreographer choreographer;

    static {
        INITIAL_VALUE = 0;
        Object obj;
        try {
            Handler mainHandler = createHandler(Looper.getMainLooper());
            obj = new MainLoopDispatcher(mainHandler);
        } catch (Throwable th) {
            obj = new FailureResult2(th);
        }
        if (obj instanceof FailureResult2) {
            obj = null;
        }
    }

    // Creates an asynchronous handler: the public factory from API 28, otherwise the reflective constructor.
    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // Looked up by reflection; the null check before the cast throws if the call
                // returned null.
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                handler.getClass();
                return (Handler) handler;
            }
            Constructor<Handler> declaredConstructor;
            try {
                declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException e) {
                // Without the hidden three-argument constructor, an ordinary synchronous Handler
                // is returned.
                return new Handler(looper);
            }
            return declaredConstructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown unchanged without
     * being declared; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
