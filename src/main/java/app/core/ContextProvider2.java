/*
 * Contract for an object that holds an Android Context through a getter and a setter.
 */
package app.core;

import android.content.Context;

public interface ContextProvider2 {
    Context getContext();

    void setContext(Context context);
}
