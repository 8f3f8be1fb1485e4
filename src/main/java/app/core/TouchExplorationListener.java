/*
 * Refreshes the host's cached list of enabled accessibility services whenever touch exploration is
 * toggled; the -1 argument is the all-feedback-types mask, so services of every feedback type are
 * listed.
 */
package app.core;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityHost owner;

    public TouchExplorationListener(AccessibilityHost accessibilityRef) {
        this.owner = accessibilityRef;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AccessibilityHost accessibilityRef = this.owner;
        accessibilityRef.enabledServices = accessibilityRef.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
