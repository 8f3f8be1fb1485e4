package app.core;

/**
 * Holds one shared constant: a three-element list of quality keys built once when the class loads.
 */
public abstract class QualityLabels
{
   public final static ColumnWidths QUALITY_KEYS = ColumnWidths.listOf("nm", "hd", "it");
}
