/*
 * Holds two fixed name lists, each built once through `ColumnWidths.of` at class load.
 */
package app.core;

public abstract class KeyNames {
    public static final ColumnWidths attributeNames = ColumnWidths.of("ch", "size", "w", "style", "fFamily", "data");
    public static final ColumnWidths shapeKeys = ColumnWidths.of("shapes");
}
