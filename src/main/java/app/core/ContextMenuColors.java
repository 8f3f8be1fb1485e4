/*
 * Holds five packed color values for a context menu and gives them value semantics. Equality,
 * hashing and text all visit the five colors in the same fixed order: background, text, icon,
 * disabled text, disabled icon. Colors are compared through `ColorUtils.sameColor` and formatted
 * through `StringJoin.appendColor` and `ColorUtils.describe`.
 */
package app.core;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors defaultContextMenuColors = (ContextMenuColors) obj;
        // Two instances are equal only when all five colors match under `sameColor`, and the first
        // mismatch ends the check.
        return ColorUtils.sameColor(this.backgroundColor, defaultContextMenuColors.backgroundColor) && ColorUtils.sameColor(this.textColor, defaultContextMenuColors.textColor) && ColorUtils.sameColor(this.iconColor, defaultContextMenuColors.iconColor) && ColorUtils.sameColor(this.disabledTextColor, defaultContextMenuColors.disabledTextColor) && ColorUtils.sameColor(this.disabledIconColor, defaultContextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int stability = ColorUtils.stability;
        // Starts from the background color's hash times 31, then folds in the text, icon and
        // disabled text colors through `hashStep` with 31 each time. The disabled icon color's
        // hash is added at the end without a further multiply.
        int hash = FormatHelpers.hashStep(FormatHelpers.hashStep(FormatHelpers.hashStep(HashCodes.ofLong(this.backgroundColor) * 31, this.textColor, 31), this.iconColor, 31), this.disabledTextColor, 31);
        return HashCodes.ofLong(this.disabledIconColor) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each `appendColor` call is given one color and the label of the field after it, so the
        // last color is written separately before the closing parenthesis.
        StringJoin.appendColor(this.backgroundColor, ", textColor=", sb);
        StringJoin.appendColor(this.textColor, ", iconColor=", sb);
        StringJoin.appendColor(this.iconColor, ", disabledTextColor=", sb);
        StringJoin.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) ColorUtils.describe(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
