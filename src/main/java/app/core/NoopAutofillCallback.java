package app.core;

import android.view.autofill.AutofillManager;

/**
 * Overrides nothing, so every autofill event gets the empty default handling.
 */
public final class NoopAutofillCallback extends AutofillManager.AutofillCallback {
    public static final NoopAutofillCallback INSTANCE = new NoopAutofillCallback();
}
