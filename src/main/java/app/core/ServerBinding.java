/*
 * Value holder pairing a server session with the callback run on start and the one run on error.
 * equals, hashCode and toString cover all three fields, so two bindings match only when every
 * field is equal.
 */
package app.core;

import unnamed.TaskRunner;

/**
 * Holds a server session together with its start and error callbacks.
 */
public final class ServerBinding {
    public final ServerSession session;
    public final TaskRunner onStarted;
    public final JobCallback onError;

    public ServerBinding(ServerSession session, TaskRunner taskRunner, JobCallback jobCallback) {
        this.session = session;
        this.onStarted = taskRunner;
        this.onError = jobCallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServerBinding) {
                ServerBinding serverBinding = (ServerBinding) obj;
                // Compares field by field, in the same order that hashCode combines them.
                if (this.session.equals(serverBinding.session) && this.onStarted.equals(serverBinding.onStarted) && this.onError.equals(serverBinding.onError)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with the usual 31 multiplier, so bindings that are equal above
        // get equal hashes.
        return (((this.session.hashCode() * 31) + this.onStarted.hashCode()) * 31) + this.onError.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerBinding(session=" + this.session + ", onStarted=" + this.onStarted + ", onError=" + this.onError + ")";
    }
}
