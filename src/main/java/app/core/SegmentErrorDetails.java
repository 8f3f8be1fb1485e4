/*
 * Immutable value holding an error string, a SegmentInfo, a download source, a peer id and a
 * stream type. It is built by a constructor that requires all five presence bits, and it compares,
 * hashes and prints by all five fields.
 */
package app.core;

import app.core.o86;
import app.core.q72;

public final class SegmentErrorDetails {
    public static final SerializerHolder3 Companion = new SerializerHolder3();
    public final String downloadSource;
    public final String error;
    public final String peerId;
    public final SegmentInfo segment;
    public final String streamType;

    public SegmentErrorDetails(int seen1, String error, SegmentInfo segment, String downloadSource, String peerId, String streamType) {
        // 31 is the five low bits of the seen1 mask. For seen1 = 15, bit 4 is clear, so o86.O is
        // called, and if that returns, throw null raises a NullPointerException and construction
        // never completes.
        if (31 != (seen1 & 31)) {
            o86.O(seen1, 31, SegmentErrorDetailsSerializer.INSTANCE.a());
            throw null;
        }
        this.error = error;
        this.segment = segment;
        this.downloadSource = downloadSource;
        this.peerId = peerId;
        this.streamType = streamType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentErrorDetails)) {
            return false;
        }
        SegmentErrorDetails segmentErrorDetails = (SegmentErrorDetails) other;
        if (!q72.r(this.error, segmentErrorDetails.error)) {
            return false;
        }
        if (!q72.r(this.segment, segmentErrorDetails.segment)) {
            return false;
        }
        if (!q72.r(this.downloadSource, segmentErrorDetails.downloadSource)) {
            return false;
        }
        if (!q72.r(this.peerId, segmentErrorDetails.peerId)) {
            return false;
        }
        return q72.r(this.streamType, segmentErrorDetails.streamType);
    }

    @Override
    public final int hashCode() {
        // peerId is the only field null-checked here, so the other four must be non-null or
        // hashCode throws. Each step multiplies by 31 before adding the next field.
        int hashCode = (((this.segment.hashCode() + (this.error.hashCode() * 31)) * 31) + this.downloadSource.hashCode()) * 31;
        String str = this.peerId;
        return this.streamType.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return StringJoin.appendAndClose(new StringBuilder("SegmentErrorDetails(error=").append(this.error).append(", segment=").append(this.segment).append(", downloadSource=").append(this.downloadSource).append(", peerId=").append(this.peerId).append(", streamType="), this.streamType, ')');
    }
}
