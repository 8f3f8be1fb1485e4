/*
 * Compares a node's old and current semantics and reports autofill changes to each session held in
 * entries. dispatchChanges reads the autofill text from both semantics configurations and turns a
 * difference into a focus or value notification on the session's autofill host. A change in
 * whether the Focused key is present updates the session's view cache instead. createSnapshot
 * builds a new semantics node for the host and owner.
 */
package app.core;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import java.util.Objects;

public final class AutofillNotifier {

    public final LayoutNode host;
    public final AndroidOwner owner;
    public final EventSink events;

    /**
     * Sessions to notify; dispatchChanges reads the items array only up to size, so slots past
     * size are ignored.
     */
    public final EntryList entries = new EntryList(2);

    public AutofillNotifier(LayoutNode host, AndroidOwner owner, EventSinkFactory events) {
        this.host = host;
        this.owner = owner;
        this.events = events;
    }

    public final SemanticsNode createSnapshot() {
        return new SemanticsNode(owner, false, host, new SemanticsOwner());
    }

    /**
     * Identifies changed fields and sends them to the framework.
     */
    public final void dispatchChanges(LayoutNode layoutNode, SemanticsOwner semanticsOwner) {

        // The array and size are read once, so the loop bound stays fixed for the whole pass.
        EntryList entries = this.entries;
        Object[] items = entries.items;
        int size = entries.size;
        for (int i = 0; i < size; i++) {
            AutofillSession session = (AutofillSession) items[i];
            SessionHost sessionHost = session.clientState;
            AutofillHost autofillHost = session.host;
            // The current semantics and node id come from the same layoutNode for every session,
            // so each session gets the same comparison.
            SemanticsOwner currentSemanticsOwner = layoutNode.getSemanticsOwner();
            int id = layoutNode.nodeId;

            // A null old semantics owner or a missing autofill key leaves the old text null.
            String oldValue = null;
            if (semanticsOwner != null) {
                SetCallback setCallback = (SetCallback) semanticsOwner.config.getOrNull(SemanticsProperties.AutofillTextKey);
                if (setCallback != null) {
                    oldValue = setCallback.text;
                }
            }

            String newValue = null;
            if (currentSemanticsOwner != null) {
                SetCallback setCallback = (SetCallback) currentSemanticsOwner.config.getOrNull(SemanticsProperties.AutofillTextKey);
                if (setCallback != null) {
                    newValue = setCallback.text;
                }
            }

            // Only a real text change notifies: null to text is reported as focus gained, text to
            // null as focus lost, and text to different text is sent as a new value only when the
            // node's editable text equals TextState.Empty.
            if (!Objects.equals(oldValue, newValue)) {
                if (oldValue == null) {
                    autofillHost.notifyFocusChanged(sessionHost, id, true);
                } else if (newValue == null) {
                    autofillHost.notifyFocusChanged(sessionHost, id, false);
                } else if (BooleanKt.isEqualTo((AnnotatedText) SemanticsUtils.getValue(currentSemanticsOwner, SemanticsProperties.EditableText), TextState.Empty)) {
                    AutofillValue av = AutofillValue.forText(newValue.toString());
                    ((AutofillManager) autofillHost.manager).notifyValueChanged(sessionHost, id, av);
                }
            }

            // Focus is judged by whether the Focused key is present, not by its value; a gain
            // marks the id visible in the cache and a loss marks it hidden.
            boolean oldFocused = (semanticsOwner != null) && semanticsOwner.config.contains(SemanticsProperties.Focused);
            boolean newFocused = currentSemanticsOwner != null && currentSemanticsOwner.config.contains(SemanticsProperties.Focused);
            if (oldFocused != newFocused) {
                ViewCache cache = session.cache;
                if (newFocused) {
                    cache.markVisible(id);
                } else {
                    cache.markHidden(id);
                }
            }
        }
    }
}
