/*
 * Gathers what an autofill session needs for one host view: the passed-in collaborators, a bounds
 * rectangle, the view's autofill id and a new value cache. The constructor checks the view before
 * anything else and stops with an error when no id is found, so every constructed session has a
 * non-null autofillId.
 */
package app.core;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillSession extends CallbackLambda {
    /**
     * The only field that is not final; nothing in this class assigns it, so it starts false.
     */
    public boolean needsUpdate;
    public final AutofillHost host;
    public final ChangeScheduler tag;
    public final HostView view;
    public final SessionHost clientState;
    public final String fillRequest;
    public final Rect bounds;
    public final AutofillId autofillId;
    public final ValueCache cache;

    public AutofillSession(AutofillHost host, ChangeScheduler tag, HostView view, SessionHost clientState, String fillRequest) {
        this.host = host;
        this.tag = tag;
        this.view = view;
        this.clientState = clientState;
        this.fillRequest = fillRequest;
        // Allocated once per session and starts as an empty rectangle.
        bounds = new Rect();
        ViewChecks.requireReady(view);
        IdHolder holder = AutofillLookup.idHolderOf(view);
        AutofillId id;
        if (holder != null) {
            id = (AutofillId) holder.value;
        } else {
            id = null;
        }
        // A missing holder and a holder whose value is null both reach this throw.
        if (id == null) {
            throw StringUtil.illegalState("Required value was null.");
        }
        autofillId = id;
        cache = new ValueCache();
    }
}
