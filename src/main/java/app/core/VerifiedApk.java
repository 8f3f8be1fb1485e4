/*
 * Describes an APK file on disk together with its package name, version, size, modification time,
 * a verified SHA-256 and a source URL fingerprint. equals, hashCode and toString cover all eight
 * fields. versionName and verifiedSha256 may be null and are compared through Intrinsics.areEqual.
 * file, packageName and sourceUrlFingerprint are dereferenced directly in equals and hashCode, so
 * they must not be null.
 */
package app.core;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VerifiedApk {
   public final File file;
   public final String packageName;
   public final String versionName;
   public final long versionCode;
   public final long fileSize;
   public final long lastModified;
   /**
    * May be null; equals treats two nulls as equal, and hashCode counts null as 0.
    */
   public final String verifiedSha256;
   public final String sourceUrlFingerprint;

   public VerifiedApk(File file, String packageName, String versionName, long versionCode, long fileSize, long lastModified, String verifiedSha256, String sourceUrlFingerprint) {
      this.file = file;
      this.packageName = packageName;
      this.versionName = versionName;
      this.versionCode = versionCode;
      this.fileSize = fileSize;
      this.lastModified = lastModified;
      this.verifiedSha256 = verifiedSha256;
      this.sourceUrlFingerprint = sourceUrlFingerprint;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VerifiedApk) {
            VerifiedApk that = (VerifiedApk) other;
            if (file.equals(that.file) && packageName.equals(that.packageName) && Intrinsics.areEqual(versionName, that.versionName)
                  && versionCode == that.versionCode && fileSize == that.fileSize && lastModified == that.lastModified
                  && Intrinsics.areEqual(verifiedSha256, that.verifiedSha256) && sourceUrlFingerprint.equals(that.sourceUrlFingerprint)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = (file.hashCode() * 31 + packageName.hashCode()) * 31;
      String versionName = this.versionName;
      // A null versionName contributes 0 before the next multiply by 31.
      int withVersionName = (hash + (versionName == null ? 0 : versionName.hashCode())) * 31;
      long versionCode = this.versionCode;
      long fileSize = this.fileSize;
      long lastModified = this.lastModified;
      String verifiedSha256 = this.verifiedSha256;
      // Each long folds its high 32 bits into its low 32 with XOR, as Long.hashCode does. For
      // example, versionCode 2^32 + 5 gives 1 XOR 5 = 4.
      int withSha = ((((withVersionName + (int) (versionCode ^ versionCode >>> 32)) * 31 + (int) (fileSize ^ fileSize >>> 32)) * 31
            + (int) (lastModified ^ lastModified >>> 32)) * 31 + (verifiedSha256 != null ? verifiedSha256.hashCode() : 0)) * 31;
      // sourceUrlFingerprint is added last, with no trailing multiply by 31.
      return sourceUrlFingerprint.hashCode() + withSha;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VerifiedApk(file=");
      builder.append(file);
      builder.append(", packageName=");
      builder.append(packageName);
      builder.append(", versionName=");
      builder.append(versionName);
      builder.append(", versionCode=");
      builder.append(versionCode);
      builder.append(", fileSize=").append(fileSize).append(", lastModified=");
      return builder.append(lastModified).append(", verifiedSha256=").append(verifiedSha256)
            .append(", sourceUrlFingerprint=").append(sourceUrlFingerprint).append(")").toString();
   }
}
