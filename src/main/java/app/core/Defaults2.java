/*
 * Holds one shared DefaultSource built in DEFAULT mode at class load.
 */
package app.core;

public abstract class Defaults2 {
    public static final DefaultSource defaultInstance = new DefaultSource(DefaultMode.DEFAULT);

}
