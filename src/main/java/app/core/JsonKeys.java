/*
 * Holds one shared ColumnWidths built from six short key strings.
 */
package app.core;

public abstract class JsonKeys {
   public static final ColumnWidths KEYS = ColumnWidths.of("s", "e", "o", "nm", "m", "hd");
}
