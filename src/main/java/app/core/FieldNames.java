/*
 * Holds one shared SessionState built from three fixed short keys.
 */
package app.core;

public abstract class FieldNames {
    public static final SessionState NAMES = SessionState.of("nm", "r", "hd");

}
