/*
 * Enumerates four data origins, from memory cache through network.
 */
package app.core;

public enum DataSource2 {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
