/*
 * Fills lookup tables that turn enum ordinals into small case numbers, one each for StatusKind,
 * VerifyError and ContentError; only the StatusKind table is kept in a field.
 */
package app.core;

// Ordinal lookup tables used by switches over enums.
public abstract class ErrorSourceMap {
    public static final int[] $SwitchMap$app$core$StatusKind;

    static {
        // Each table is sized to its enum's constant count, and any ordinal not listed keeps 0.
        int[] statusKinds = new int[StatusKind.values().length];
        try {
            // Each store has its own NoSuchFieldError guard, so one failure leaves only that slot
            // at 0. Here ordinal 0 maps to 1, ordinal 2 to 2 and ordinal 1 to 3.
            statusKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusKinds[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusKinds[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$StatusKind = statusKinds;
        // VerifyError ordinals 0 to 8 all receive a case number from 1 to 9, with ordinal 5 taking
        // 1.
        int[] verifyErrors = new int[VerifyError.values().length];
        try {
            verifyErrors[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            verifyErrors[8] = 9;
        } catch (NoSuchFieldError e) {}
        int[] contentErrors = new int[ContentError.values().length];
        try {
            contentErrors[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentErrors[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentErrors[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentErrors[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentErrors[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentErrors[9] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
