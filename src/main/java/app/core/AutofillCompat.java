/*
 * Static helpers that mark an autofill ViewStructure's data as sensitive, and cast an object to an
 * AutofillCallback, throwing ClassCastException for other types.
 */
package app.core;

import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

public abstract class AutofillCompat {
    public static void markSensitive(ViewStructure viewStructure) {
        viewStructure.setDataIsSensitive(true);
    }

    public static AutofillManager.AutofillCallback toAutofillCallback(Object obj) {
        return (AutofillManager.AutofillCallback) obj;
    }
}
