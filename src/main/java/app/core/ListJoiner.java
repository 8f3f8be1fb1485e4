/*
 * Joins list elements into one string, with an optional per-element transform. The bits of flags
 * can override the separator or the transform. Elements without a transform are appended by type:
 * as text, as a char, or through toString.
 */
package app.core;

import java.util.List;

public abstract class ListJoiner {

    public static String join(List list, String separator, SwitchFunction1 transform, int flags) {
        // Bit 0x1 forces the separator to ", " and bit 0x20 drops the transform, whatever the
        // caller passed.
        separator = (flags & 0x1) != 0 ? ", " : separator;
        transform = (flags & 0x20) != 0 ? null : transform;
        StringBuilder appendable = new StringBuilder();
        appendable.append("");
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);

            // The separator goes before every element except the first, so [a, b, c] joined with
            // "-" gives a-b-c and an empty list gives an empty string.
            if (++count > 1) {
                appendable.append(separator);
            }

            if (transform != null) {
                // The transform's result is cast to CharSequence, so it must return text.
                appendable.append((CharSequence) transform.invoke(element));
            } else if (element == null || (element instanceof CharSequence)) {
                // StringBuilder appends a null element as the four characters null.
                appendable.append((CharSequence) element);
            } else if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
            } else {
                appendable.append((CharSequence) element.toString());
            }
        }
        appendable.append("");
        return appendable.toString();
    }

    /**
     * Always throws; it never returns normally.
     */
    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
