/*
 * One shared ColumnWidths instance built from four font field keys.
 */
package app.core;

public abstract class FontKeys {
    public static final ColumnWidths keys = ColumnWidths.of(
            "fFamily", "fName", "fStyle", "ascent"
    );
}
