/*
 * Cleans and checks file-name segments against reserved device names, control characters and
 * characters such as slash, colon and asterisk. Two lookup tables are built once at class load.
 * reservedStartChars flags the first letters of reserved names, so isUnsafePath skips the set
 * lookup for most names. illegalFileChars flags forbidden characters below 256. appendSegment
 * applies one path segment to a growing list, and isUnsafePath reports whether a single segment
 * would need cleaning.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public abstract class PathSanitizer {
    public static final boolean[] reservedStartChars;
    public static final Set reservedNames;
    public static final boolean[] illegalFileChars;

    static {
        // These are the first letters of CON, PRN, AUX, NUL, COMn and LPTn in both cases. The loop
        // bound of 10 matches the length of this array.
        char[] startChars = {'A', 'a', 'C', 'c', 'l', 'L', 'P', 'p', 'n', 'N'};
        boolean[] startFlags = new boolean[256];
        for (int i = 0; i < 256; i++) {
            char ch = (char) i;
            int found = -1;
            int j = 0;
            while (true) {
                if (j < 10) {
                    if (ch == startChars[j]) {
                        found = j;
                        break;
                    }
                    j++;
                } else {
                    break;
                }
            }
            startFlags[i] = found >= 0;
        }
        reservedStartChars = startFlags;
        // The set holds upper-case names only, so the lookups below upper-case their input.
        reservedNames = ByteArrays.asSet(new String[]{"CON", "PRN", "AUX", "NUL", "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9"});
        char[] illegalChars = {'\\', '/', ':', '*', '?', '\"', '<', '>', '|'};
        boolean[] illegalFlags = new boolean[256];
        for (int i = 0; i < 256; i++) {
            char ch = (char) i;
            int j = 0;
            int found = -1;
            while (true) {
                // 9 is the length of illegalChars.
                if (j >= 9) {
                    break;
                }
                if (ch == illegalChars[j]) {
                    found = j;
                    break;
                }
                j++;
            }
            illegalFlags[i] = found >= 0;
        }
        illegalFileChars = illegalFlags;
    }

    public static final void appendSegment(String str, ArrayList segments) throws IOException {
        CharSequence trimmed;
        // Empty, "." and "~" segments are skipped and leave the list unchanged.
        if (str.length() == 0 || str.equals(".") || str.equals("~")) {
            return;
        }
        // Reserved device names are dropped in any case. For example, "con" upper-cases to CON and
        // is skipped.
        if (reservedNames.contains(StringCase.toUpper(str))) {
            return;
        }
        // ".." removes the last kept segment. On an empty list it is ignored, so the list never
        // climbs above its start.
        if (str.equals("..")) {
            if (!segments.isEmpty()) {
                segments.remove(segments.size() - 1);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // Control characters and characters not allowed in file names are dropped
            if (Checks.compare(ch, 32) >= 0) {
                boolean[] illegal = illegalFileChars;
                // Characters at or above 256 fall outside the table and are always kept.
                if (ch >= illegal.length || !illegal[ch]) {
                    sb.append(ch);
                }
            }
        }
        String cleaned = sb.toString();
        int end = cleaned.length() - 1;
        // Strip trailing spaces and dots
        while (true) {
            // Example: for "a. ." end walks back over '.', ' ' and '.' to 'a' and keeps "a". For
            // "..." it runs out of characters and the result is empty.
            if (end < 0) {
                trimmed = "";
                break;
            }
            int prev = end - 1;
            char last = cleaned.charAt(end);
            if (last != ' ' && last != '.') {
                trimmed = cleaned.subSequence(0, end + 1);
                break;
            }
            if (prev < 0) {
                trimmed = "";
                break;
            }
            end = prev;
        }
        String result = trimmed.toString();
        // A segment that cleaning leaves empty is not added.
        if (result.length() <= 0) {
            result = null;
        }
        if (result != null) {
            segments.add(result);
        }
    }

    /**
     * Returns true for empty, ".", "..", "~", reserved names in original or upper case, names
     * ending in a space or dot, and any name containing a control or forbidden character. For
     * example, "nul" starts with the flagged 'n' and upper-cases to NUL, so it is unsafe.
     */
    public static final boolean isUnsafePath(String str) {
        int length = str.length();
        if (length != 0) {
            char first = str.charAt(0);
            if (first != '.' || (length != 1 && (length != 2 || str.charAt(1) != '.'))) {
                if (first != '~' || length != 1) {
                    boolean[] startFlags = reservedStartChars;
                    // The start-character table serves as a cheap pre-check before the two set
                    // lookups.
                    if (first < startFlags.length && startFlags[first]) {
                        Set set = reservedNames;
                        if (set.contains(str) || set.contains(StringCase.toUpper(str))) {
                            return true;
                        }
                    }
                    char last = str.charAt(length - 1);
                    if (last != ' ' && last != '.') {
                        for (int i = 0; i < str.length(); i++) {
                            char ch = str.charAt(i);
                            if (Checks.compare(ch, 32) < 0) {
                                return true;
                            }
                            boolean[] illegal = illegalFileChars;
                            if (ch < illegal.length && illegal[ch]) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
