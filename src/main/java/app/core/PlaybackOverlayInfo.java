/*
 * An immutable value describing one playback overlay: stream name, image URL, optional current and
 * next EPG programmes, and a live flag. Equality, hashing and the string form cover all five
 * fields.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackOverlayInfo {
    public final EpgProgramEntity currentProgramme;
    public final EpgProgramEntity nextProgramme;
    public final String streamName;
    public final String imageUrl;
    public final boolean isLive;

    public PlaybackOverlayInfo(
            String streamName,
            String imageUrl,
            EpgProgramEntity currentProgramme,
            EpgProgramEntity nextProgramme,
            boolean isLive) {
        // The name and the URL are required; either programme may be null.
        streamName.getClass();
        imageUrl.getClass();
        this.streamName = streamName;
        this.imageUrl = imageUrl;
        this.currentProgramme = currentProgramme;
        this.nextProgramme = nextProgramme;
        this.isLive = isLive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackOverlayInfo)) {
            return false;
        }
        PlaybackOverlayInfo playbackOverlayInfo = (PlaybackOverlayInfo) obj;
        // areEqual is null-safe, which matters for the two programme fields.
        if (!Intrinsics.areEqual(this.streamName, playbackOverlayInfo.streamName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, playbackOverlayInfo.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentProgramme, playbackOverlayInfo.currentProgramme)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextProgramme, playbackOverlayInfo.nextProgramme)) {
            return false;
        }
        return this.isLive == playbackOverlayInfo.isLive;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the fields in declaration order: streamName, imageUrl,
        // currentProgramme, nextProgramme, isLive.
        int h = (this.streamName.hashCode() * 31 + this.imageUrl.hashCode()) * 31;
        EpgProgramEntity epgProgramEntity = this.currentProgramme;
        // A null programme contributes 0, so two overlays that lack the same programme still hash
        // alike.
        int i =
                (h + (epgProgramEntity == null ? 0 : epgProgramEntity.hashCode())) * 31;
        EpgProgramEntity epgProgramEntity2 = this.nextProgramme;
        // The boolean contributes 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode.
        return (i + (epgProgramEntity2 != null ? epgProgramEntity2.hashCode() : 0)) * 31
                + (this.isLive ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Produces "PlaybackOverlayInfo(streamName=..., imageUrl=..., ...)", and a missing
        // programme prints as "null".
        StringBuilder sb =
                new StringBuilder("PlaybackOverlayInfo(streamName=")
                        .append(this.streamName)
                        .append(", imageUrl=")
                        .append(this.imageUrl)
                        .append(", currentProgramme=");
        sb.append(this.currentProgramme);
        sb.append(", nextProgramme=");
        sb.append(this.nextProgramme);
        sb.append(", isLive=");
        sb.append(this.isLive);
        sb.append(")");
        return sb.toString();
    }
}
