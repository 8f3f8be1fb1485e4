/*
 * Subtype of LifecycleListener that declares no members of its own.
 */
package app.core;

public interface LifecycleBridge extends LifecycleListener {
}
