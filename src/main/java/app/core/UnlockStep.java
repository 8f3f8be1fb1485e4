/*
 * Three unlock stages; ordinal follows declaration order, from SETUP to DISABLE.
 */
package app.core;

public enum UnlockStep {
   SETUP,
   UNLOCK_CONTENT,
   DISABLE;
}
