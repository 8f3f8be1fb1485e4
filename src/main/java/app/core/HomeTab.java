/*
 * Lists the two home-screen tabs as enum constants: a channel browser and a TV guide.
 */
package app.core;

public enum HomeTab {
    CHANNEL_BROWSER,
    TV_GUIDE
}
