/*
 * Wraps an Android client-info value as a ClientInfoBase whose client type is always
 * ANDROID_FIREBASE. Equality, hashing and the string form are all built from the wrapped value
 * plus that constant type.
 */
package app.core;

public final class AndroidClientInfoWrapper extends ClientInfoBase {
    public final AndroidClientInfo androidClientInfo;

    public AndroidClientInfoWrapper(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientInfoBase)) {
            return false;
        }
        ClientInfoBase other = (ClientInfoBase) o;
        // Only another wrapper of this class can be equal; any other ClientInfoBase subtype is
        // unequal, whatever it holds.
        if (!(other instanceof AndroidClientInfoWrapper)) {
            return false;
        }
        return this.androidClientInfo.equals(((AndroidClientInfoWrapper) other).androidClientInfo);
    }

    @Override
    public final int hashCode() {
        // Folds the constant type's hash into the wrapped value's hash, using 1000003 as the
        // multiplier.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
