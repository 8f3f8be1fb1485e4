/*
 * Builds tables from enum ordinal to 1-based switch case number. The public field holds the
 * ModeKind table, which maps ordinals 0, 1 and 2 to 1, 2 and 3 and leaves any further ordinal at
 * 0.
 */
package app.core;

public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$x$StateKind;

    static {
        int[] stateKinds = new int[StateKind.values().length];
        try {
            stateKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] modeKinds = new int[ModeKind.values().length];
        try {
            modeKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$x$StateKind = modeKinds;
    }
}
