/*
 * SEPARATOR comes from LongParser.repeat with 10 and "H", and DOUBLE_SEPARATOR joins two copies of
 * it with a newline.
 */
package app.core;

public abstract class SeparatorConstants {
    public static final String SEPARATOR = LongParser.repeat(10, "H");
    public static final String DOUBLE_SEPARATOR = SeparatorConstants.SEPARATOR + "\n" + SeparatorConstants.SEPARATOR;
}
