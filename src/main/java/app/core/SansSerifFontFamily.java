/*
 * An x75 subtype whose only behavior of its own is a fixed toString label.
 */
package app.core;

public final class SansSerifFontFamily extends x75 {
    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }
}
