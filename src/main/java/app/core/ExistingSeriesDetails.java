/*
 * Value object naming one episode stream inside a season of a series, compared and hashed on all
 * three fields and printed as ExistingSeriesDetails(seriesId=..., seasonId=...,
 * episodeStreamId=...).
 */
package app.core;

public final class ExistingSeriesDetails implements SeriesDetails {
    public final String seriesId;
    public final String seasonId;
    public final long episodeStreamId;

    public ExistingSeriesDetails(String seriesId, String seasonId, long episodeStreamId) {
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.episodeStreamId = episodeStreamId;
    }

    /**
     * Both string fields are dereferenced here and in hashCode, so they are expected to be
     * non-null; the stream id must match exactly.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExistingSeriesDetails) {
            ExistingSeriesDetails existingSeriesDetails = (ExistingSeriesDetails) other;
            if (this.seriesId.equals(existingSeriesDetails.seriesId) && this.seasonId.equals(existingSeriesDetails.seasonId) && this.episodeStreamId == existingSeriesDetails.episodeStreamId) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int result = HashUtil.mixString(this.seriesId.hashCode() * 31, 31, this.seasonId);
        long streamId = this.episodeStreamId;
        // Folds the 64-bit id into 32 bits by XOR of its halves: 0x100000002 gives 0x100000003,
        // which truncates to 3.
        return result + ((int) (streamId ^ (streamId >>> 32)));
    }

    public final String toString() {
        StringBuilder builder = HashUtil.startBuilder("ExistingSeriesDetails(seriesId=", this.seriesId, ", seasonId=", this.seasonId, ", episodeStreamId=");
        return CrashReporter.appendAndBuild(this.episodeStreamId, ")", builder);
    }
}
