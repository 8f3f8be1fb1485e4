/*
 * Node callback that receives ToggleState values.
 */
package app.core;

public interface ValueListener extends NodeBase {
    void onValue(ToggleState value);
}
