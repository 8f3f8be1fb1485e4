/*
 * Pairs a font family name with its asset path; typeface starts null until set.
 */
package app.core;

import android.graphics.Typeface;

public final class FontEntry {
    public final String assetPath;
    public final String familyName;
    public Typeface typeface;

    public FontEntry(String familyName, String variant, String assetPath) {
        this.familyName = familyName;
        this.assetPath = assetPath;
    }
}
