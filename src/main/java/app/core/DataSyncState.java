/*
 * Immutable snapshot of synchronisation progress: a LoadState and an optional message for each of
 * live TV, movies, series, EPG and the combined sync, plus a cached-data flag and a cache status.
 * An update builds a new instance, usually through copy, which takes each field either from an
 * existing state or from a supplied argument according to a bit mask. equals and hashCode cover
 * the same twelve fields, so snapshots with equal contents hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DataSyncState {
   public final LoadState liveTvStatus;
   public final LoadState movieStatus;
   public final LoadState seriesStatus;
   public final LoadState epgStatus;
   public final LoadState allSyncSingleStatus;
   public final String allSyncMsg;
   public final String liveTvMsg;
   public final String movieMsg;
   public final String seriesMsg;
   public final String epgMsg;
   public final boolean hasCachedData;
   public final LoadState cacheStatus;

   /**
    * Values are stored as given with no null checks; hashCode later dereferences the five status
    * fields and cacheStatus directly, so those must be non-null, while the five message strings
    * may be null.
    */
   public DataSyncState(LoadState liveTvStatus, LoadState movieStatus, LoadState seriesStatus, LoadState epgStatus, LoadState allSyncSingleStatus, String allSyncMsg, String liveTvMsg, String movieMsg, String seriesMsg, String epgMsg, boolean hasCachedData, LoadState cacheStatus) {
      super();
      this.liveTvStatus = liveTvStatus;
      this.movieStatus = movieStatus;
      this.seriesStatus = seriesStatus;
      this.epgStatus = epgStatus;
      this.allSyncSingleStatus = allSyncSingleStatus;
      this.allSyncMsg = allSyncMsg;
      this.liveTvMsg = liveTvMsg;
      this.movieMsg = movieMsg;
      this.seriesMsg = seriesMsg;
      this.epgMsg = epgMsg;
      this.hasCachedData = hasCachedData;
      this.cacheStatus = cacheStatus;
   }

   // Fields whose bit is set in mask are taken from state
   public static DataSyncState copy(DataSyncState state, LoadState liveTvStatus, LoadState movieStatus, LoadState seriesStatus, LoadState epgStatus, LoadState allSyncSingleStatus, String allSyncMsg, String liveTvMsg, String movieMsg, String seriesMsg, String epgMsg, boolean hasCachedData, LoadState cacheStatus, int mask) {
      // Bits follow constructor order, from 1 for liveTvStatus to 2048 for cacheStatus; for
      // example mask 3 keeps liveTvStatus and movieStatus from state and takes the other ten
      // fields from the arguments, and mask 4095 yields a copy equal to state. state is read only
      // under a set bit, so with mask 0 it is never touched.
      if ((mask & 1) != 0) {
         liveTvStatus = state.liveTvStatus;
      }

      if ((mask & 2) != 0) {
         movieStatus = state.movieStatus;
      }

      if ((mask & 4) != 0) {
         seriesStatus = state.seriesStatus;
      }

      if ((mask & 8) != 0) {
         epgStatus = state.epgStatus;
      }

      if ((mask & 16) != 0) {
         allSyncSingleStatus = state.allSyncSingleStatus;
      }

      if ((mask & 32) != 0) {
         allSyncMsg = state.allSyncMsg;
      }

      if ((mask & 64) != 0) {
         liveTvMsg = state.liveTvMsg;
      }

      if ((mask & 128) != 0) {
         movieMsg = state.movieMsg;
      }

      if ((mask & 256) != 0) {
         seriesMsg = state.seriesMsg;
      }

      if ((mask & 512) != 0) {
         epgMsg = state.epgMsg;
      }

      if ((mask & 1024) != 0) {
         hasCachedData = state.hasCachedData;
      }

      if ((mask & 2048) != 0) {
         cacheStatus = state.cacheStatus;
      }

      // By now each argument holds the merged value, whichever source it came from.
      return new DataSyncState(liveTvStatus, movieStatus, seriesStatus, epgStatus, allSyncSingleStatus, allSyncMsg, liveTvMsg, movieMsg, seriesMsg, epgMsg, hasCachedData, cacheStatus);
   }

   /**
    * Only the four per-area statuses are checked; allSyncSingleStatus and cacheStatus do not
    * affect the result, so a state whose combined sync failed can still report all success.
    */
   public final boolean isAllSuccess() {
      return this.liveTvStatus == LoadState.Success && this.movieStatus == LoadState.Success && this.seriesStatus == LoadState.Success && this.epgStatus == LoadState.Success;
   }

   @Override
   public final String toString() {
      return "DataSyncState(liveTvStatus=" + this.liveTvStatus + ", movieStatus=" + this.movieStatus + ", seriesStatus=" + this.seriesStatus + ", epgStatus=" + this.epgStatus + ", allSyncSingleStatus=" + this.allSyncSingleStatus + ", allSyncMsg=" + this.allSyncMsg + ", liveTvMsg=" + this.liveTvMsg + ", movieMsg=" + this.movieMsg + ", seriesMsg=" + this.seriesMsg + ", epgMsg=" + this.epgMsg + ", hasCachedData=" + this.hasCachedData + ", cacheStatus=" + this.cacheStatus + ")";
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier fold over the fields in declaration order; each step adds one field's hash
      // and multiplies, so reordering these lines changes every hash value.
      int result = this.liveTvStatus.hashCode() * 31;
      result = (result + this.movieStatus.hashCode()) * 31;
      result = (result + this.seriesStatus.hashCode()) * 31;
      result = (result + this.epgStatus.hashCode()) * 31;
      result = (result + this.allSyncSingleStatus.hashCode()) * 31;
      String allSyncMsg = this.allSyncMsg;
      // A null message contributes 0 instead of throwing.
      result = (result + (allSyncMsg == null ? 0 : allSyncMsg.hashCode())) * 31;
      String liveTvMsg = this.liveTvMsg;
      result = (result + (liveTvMsg == null ? 0 : liveTvMsg.hashCode())) * 31;
      String movieMsg = this.movieMsg;
      result = (result + (movieMsg == null ? 0 : movieMsg.hashCode())) * 31;
      String seriesMsg = this.seriesMsg;
      result = (result + (seriesMsg == null ? 0 : seriesMsg.hashCode())) * 31;
      String epgMsg = this.epgMsg;
      // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
      result = ((result + (epgMsg != null ? epgMsg.hashCode() : 0)) * 31 + (this.hasCachedData ? 1231 : 1237)) * 31;
      return this.cacheStatus.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DataSyncState)) {
         return false;
      } else {
         DataSyncState state = (DataSyncState) other;
         // Statuses are compared by reference, so equality needs the same LoadState instance.
         // Messages go through Intrinsics.areEqual.
         if (this.liveTvStatus != state.liveTvStatus) {
            return false;
         } else if (this.movieStatus != state.movieStatus) {
            return false;
         } else if (this.seriesStatus != state.seriesStatus) {
            return false;
         } else if (this.epgStatus != state.epgStatus) {
            return false;
         } else if (this.allSyncSingleStatus != state.allSyncSingleStatus) {
            return false;
         } else if (!Intrinsics.areEqual(this.allSyncMsg, state.allSyncMsg)) {
            return false;
         } else if (!Intrinsics.areEqual(this.liveTvMsg, state.liveTvMsg)) {
            return false;
         } else if (!Intrinsics.areEqual(this.movieMsg, state.movieMsg)) {
            return false;
         } else if (!Intrinsics.areEqual(this.seriesMsg, state.seriesMsg)) {
            return false;
         } else if (!Intrinsics.areEqual(this.epgMsg, state.epgMsg)) {
            return false;
         } else if (this.hasCachedData != state.hasCachedData) {
            return false;
         } else {
            // cacheStatus, the last field, decides the result once all others match.
            return this.cacheStatus == state.cacheStatus;
         }
      }
   }
}
