/*
 * Config that also supplies a source provider and an entry provider.
 */
package app.core;

public interface StateProvider extends Config {
    SourceProvider sourceProvider();

    EntryProvider entryProvider();
}
