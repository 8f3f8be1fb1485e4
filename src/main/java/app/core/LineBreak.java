/*
 * Line-break modes, each carrying one bit flag (1 CR, 2 LF, 4 CRLF), with equality and hashing
 * based on that flag.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.le0;

public final class LineBreak {
    public static final List all;
    public final int flags;

    static {
        List<LineBreak> modes;
        modes = le0.d0(new LineBreak[]{new LineBreak(1), new LineBreak(2), new LineBreak(4)});
        all = modes;
    }

    public LineBreak(int v) {
        this.flags = v;
    }

    /**
     * A single known flag gets its name. Any other value lists, in the order of all, each mode
     * whose bits are all set in i, so 3 gives [CR, LF], 7 gives [CR, LF, CRLF] and 0 gives [].
     */
    public static String describeFlags(int i) {
        if (i == 1) {
            return "CR";
        }
        if (i == 2) {
            return "LF";
        }
        if (i == 4) {
            return "CRLF";
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : all) {
            if ((((LineBreak) obj).flags | i) == i) {
                arrayList.add(obj);
            }
        }
        return arrayList.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LineBreak)) {
            return false;
        }
        return this.flags == ((LineBreak)obj).flags;
    }

    @Override
    public final int hashCode() {
        return this.flags;
    }

    @Override
    public final String toString() {
        return describeFlags(this.flags);
    }
}
