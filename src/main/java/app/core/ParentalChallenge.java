/*
 * Immutable pair of an UnlockStep mode and an optional error message, compared by both.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ParentalChallenge {
    public final String error;
    public final UnlockStep mode;

    public ParentalChallenge(UnlockStep mode) {
        // The error starts as null.
        this(mode, (String) null);
    }

    public ParentalChallenge(UnlockStep mode, String error) {
        this.mode = mode;
        this.error = error;
    }

    /**
     * Keeps the mode and replaces the error; passing null clears it.
     */
    public static ParentalChallenge withError(ParentalChallenge challenge, String error) {
        return new ParentalChallenge(challenge.mode, error);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentalChallenge)) {
            return false;
        }
        ParentalChallenge parentalChallenge = (ParentalChallenge) other;
        // Modes are compared by reference, and error strings by value, with null equal to null.
        if (this.mode != parentalChallenge.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.error, parentalChallenge.error);
    }

    @Override
    public final int hashCode() {
        // mode must be non-null here, and a null error adds 0.
        int hashCode = this.mode.hashCode() * 31;
        String str = this.error;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ParentalChallenge(mode=" + this.mode + ", error=" + this.error + ")";
    }
}
