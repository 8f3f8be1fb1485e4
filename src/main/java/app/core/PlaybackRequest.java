/*
 * Immutable value for one playback request: a proxy URL, a direct URL, a fetch mode and a
 * streaming id. Equality compares all four fields, hashCode matches it, and toString lists each
 * field.
 */
package app.core;

public final class PlaybackRequest {
    public final String proxyUrl;
    public final String directUrl;
    public final FetchStrategy mode;
    public final long streamingId;

    public PlaybackRequest(String proxyUrl, String directUrl, FetchStrategy mode, long streamingId) {
        this.proxyUrl = proxyUrl;
        this.directUrl = directUrl;
        this.mode = mode;
        this.streamingId = streamingId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackRequest) {
                PlaybackRequest b = (PlaybackRequest) obj;
                // Calls equals on this object's string and mode fields, so those must be non-null
                // or a NullPointerException is thrown.
                if (this.proxyUrl.equals(b.proxyUrl) && this.directUrl.equals(b.directUrl)
                        && this.mode.equals(b.mode) && this.streamingId == b.streamingId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a multiplier of 31 over all four fields. The long id is folded into an int by XOR
        // of its high and low halves, the same way Long.hashCode does, so id 1 contributes 1.
        int hash = (this.proxyUrl.hashCode() * 31 + this.directUrl.hashCode()) * 31;
        int hash2 = (this.mode.hashCode() + hash) * 31;
        long d = this.streamingId;
        return hash2 + ((int) (d ^ (d >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaybackRequest(proxyUrl=").append(this.proxyUrl)
            .append(", directUrl=").append(this.directUrl).append(", mode=");
        sb.append(this.mode);
        sb.append(", streamingId=");
        sb.append(this.streamingId);
        sb.append(")");
        return sb.toString();
    }
}
