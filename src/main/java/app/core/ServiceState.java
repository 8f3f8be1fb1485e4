/*
 * Lists four states a service can be in: stopped, starting, running and stopping.
 */
package app.core;

public enum ServiceState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
