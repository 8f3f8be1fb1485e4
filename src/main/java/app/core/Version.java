/*
 * Three-part version number with value equality and a dotted text form; DEFAULT is 256.256.256.
 */
package app.core;

public final class Version {
    public static final Version DEFAULT = new Version(256, 256, 256);
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof Version)) {
            return false;
        }
        Version that = (Version) another;
        if (major != that.major) {
            return false;
        }
        if (minor != that.minor) {
            return false;
        }
        return patch == that.patch;
    }

    public final int hashCode() {
        // The fields are combined with multiplier 31; for example, 1.2.3 hashes to (31 + 2) * 31 +
        // 3 = 1026.
        return (major * 31 + minor) * 31 + patch;
    }

    public final String toString() {
        int minorValue = minor;
        int patchValue = patch;
        int majorValue = major;

        // Only a zero patch is dropped: 1.2.0 prints as 1.2, and 1.2.3 prints in full.
        if (patchValue == 0) {
            return majorValue + "." + minorValue;
        }
        return majorValue + "." + minorValue + "." + patchValue;
    }
}
