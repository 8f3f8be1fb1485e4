/*
 * Immutable value holding a session id, content type, stream id, video URL and an optional return
 * target. It is compared, hashed and printed by all five fields.
 */
package app.core;

import common.ReturnTarget;

import kotlin.jvm.internal.Intrinsics;

public final class PendingCompletion {
    public final String sessionId;
    public final ContentType contentType;
    public final long streamId;
    public final String videoUrl;
    public final ReturnTarget returnTarget;

    public PendingCompletion(String sessionId, ContentType contentType, long streamId, String videoUrl, ReturnTarget returnTarget) {
        super();

        // A null in any of these three fields throws NullPointerException before anything is
        // stored; returnTarget may be null.
        sessionId.getClass();
        contentType.getClass();
        videoUrl.getClass();

        this.sessionId = sessionId;
        this.contentType = contentType;
        this.streamId = streamId;
        this.videoUrl = videoUrl;
        this.returnTarget = returnTarget;
    }

    public final boolean equals(Object object) {
        if(this != object) {
            if(!(object instanceof PendingCompletion)) return false;
            if(!Intrinsics.areEqual(this.sessionId, ((PendingCompletion) object).sessionId)) return false;
            // contentType is compared by reference, not with equals.
            if(this.contentType != ((PendingCompletion) object).contentType) return false;
            if(this.streamId != ((PendingCompletion) object).streamId) return false;
            if(!Intrinsics.areEqual(this.videoUrl, ((PendingCompletion) object).videoUrl)) return false;
            if(!Intrinsics.areEqual(this.returnTarget, ((PendingCompletion) object).returnTarget)) return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.sessionId.hashCode() * 31;
        hashCode = (hashCode + this.contentType.hashCode()) * 31;
        // The long is folded to 32 bits by XOR of its halves. Stream id 5 contributes 5, and 2^32
        // + 1 contributes 0.
        hashCode = (hashCode + (int)(this.streamId ^ (this.streamId >>> 32))) * 31;
        hashCode = (hashCode + this.videoUrl.hashCode()) * 31;
        // A null returnTarget adds 0, which agrees with equals treating two nulls as equal.
        return hashCode + (this.returnTarget == null ? 0 : this.returnTarget.hashCode());
    }

    public final String toString() {
        return "PendingCompletion(sessionId=" + this.sessionId + ", contentType=" + this.contentType + ", streamId=" + this.streamId + ", videoUrl=" + this.videoUrl + ", returnTarget=" + this.returnTarget + ")";
    }
}
