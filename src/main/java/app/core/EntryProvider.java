/*
 * Adds access to a single Entry on top of the network session contract.
 */
package app.core;

public interface EntryProvider extends NetworkSession {
    Entry getEntry();
}
