/*
 * Immutable value for an available app update: latest and minimum required version strings, the
 * APK URL, an optional expected SHA-256, an UpdateStatus and a source URL fingerprint. equals,
 * hashCode and toString cover all six fields, so requests with equal values compare equal and hash
 * alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SelfUpdateRequest {

   public final String latestVersion;
   public final String minimumRequiredVersion;
   public final String apkUrl;
   /**
    * The only field handled as nullable in equals, hashCode and toString; every other field must
    * be non-null or those methods throw NullPointerException.
    */
   public final String expectedSha256;
   public final UpdateStatus updateStatus;
   public final String sourceUrlFingerprint;

   public SelfUpdateRequest(String latestVersion, String minimumRequiredVersion, String apkUrl, String expectedSha256, UpdateStatus updateStatus, String sourceUrlFingerprint) {
      this.latestVersion = latestVersion;
      this.minimumRequiredVersion = minimumRequiredVersion;
      this.apkUrl = apkUrl;
      this.expectedSha256 = expectedSha256;
      this.updateStatus = updateStatus;
      this.sourceUrlFingerprint = sourceUrlFingerprint;
   }

   public final String getApkUrl() {
      return this.apkUrl;
   }

   public final String getLatestVersion() {
      return this.latestVersion;
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (this == other) {
         return true;
      } else {
         if (other instanceof SelfUpdateRequest) {
            SelfUpdateRequest request = (SelfUpdateRequest)other;
            // Fields are compared in declaration order, and the first mismatch ends the check.
            // updateStatus is compared by reference, not with equals.
            if (this.latestVersion.equals(request.latestVersion)
                  && this.minimumRequiredVersion.equals(request.minimumRequiredVersion)
                  && this.apkUrl.equals(request.apkUrl)
                  && Intrinsics.areEqual(this.expectedSha256, request.expectedSha256)
                  && this.updateStatus == request.updateStatus
                  && this.sourceUrlFingerprint.equals(request.sourceUrlFingerprint)) {
               result = true;
            }
         }
      }

      return result;
   }

   public int hashCode() {
      int latestHash = this.latestVersion.hashCode();
      // Standard 31-multiplier hash over the fields in declaration order. Example: if every field
      // hash is 1 and sha is null, then hash = ((1*31+1)*31+1)*31 = 30783, and the result is 1 +
      // (1 + 30783*31)*31 = 29582495.
      int hash = ((latestHash * 31 + this.minimumRequiredVersion.hashCode()) * 31 + this.apkUrl.hashCode()) * 31;
      String sha256 = this.expectedSha256;
      int shaHash;
      if (sha256 == null) {
         // A null SHA-256 adds 0 to the hash, matching equals, which treats two nulls as equal.
         shaHash = 0;
      } else {
         shaHash = sha256.hashCode();
      }

      return this.sourceUrlFingerprint.hashCode() + (this.updateStatus.hashCode() + (hash + shaHash) * 31) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("SelfUpdateRequest(latestVersion=").append(this.latestVersion).append(", minimumRequiredVersion=").append(this.minimumRequiredVersion).append(", apkUrl=");
      builder.append(this.apkUrl).append(", expectedSha256=").append(this.expectedSha256).append(", updateStatus=");
      builder.append(this.updateStatus);
      builder.append(", sourceUrlFingerprint=");
      builder.append(this.sourceUrlFingerprint);
      builder.append(")");
      return builder.toString();
   }
}
