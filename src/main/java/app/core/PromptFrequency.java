/*
 * Lists four choices for how often a prompt appears, from startup to never.
 */
package app.core;

public enum PromptFrequency {
    ON_APP_STARTUP, EVERY_TWO_HOURS, EVERY_FOUR_HOURS, NEVER
}
