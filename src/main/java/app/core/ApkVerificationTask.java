/*
 * Runs one of two suspend checks on a downloaded update file, and which constructor overload was
 * called fixes the check. Mode 0 verifies a candidate APK's path, package, version, signers and
 * optional SHA-256, then returns a VerifySuccess carrying a refreshed VerifiedApk or a
 * VerifyFailure. Mode 1 rechecks an already verified APK against the current SelfUpdateRequest and
 * returns ContentSuccess, SigningValid or a ContentFailure. Kotlin's coroutine machinery calls
 * invoke, which builds a fresh instance bound to the continuation through create and runs
 * invokeSuspend at once. Neither branch suspends, so the outcome is returned directly.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ApkVerificationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifiedApk apk;
    public final File verifiedDirectory;
    public final ApkVerifier verifier;
    public final SelfUpdateRequest request;
    /**
     * Set to 0 for the verification branch and 1 for the content recheck, and only by which
     * constructor runs; invokeSuspend treats any value other than 0 as the recheck.
     */
    public final int mode;

    /**
     * The two overloads differ only in parameter order, and that order is how callers choose the
     * mode: verifier before request selects mode 0.
     */
    public ApkVerificationTask(VerifiedApk apk, File verifiedDirectory, ApkVerifier updateVerifier, SelfUpdateRequest request, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.apk = apk;
        this.verifiedDirectory = verifiedDirectory;
        this.verifier = updateVerifier;
        this.request = request;
    }

    /**
     * Request before verifier selects mode 1.
     */
    public ApkVerificationTask(VerifiedApk apk, File verifiedDirectory, SelfUpdateRequest request, ApkVerifier updateVerifier, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.apk = apk;
        this.verifiedDirectory = verifiedDirectory;
        this.request = request;
        this.verifier = updateVerifier;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch(this.mode) {
            case 0: {
                return new ApkVerificationTask(this.apk, this.verifiedDirectory, this.verifier, this.request, continuation);
            }
            default: {
                return new ApkVerificationTask(this.apk, this.verifiedDirectory, this.request, this.verifier, continuation);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch(this.mode) {
            case 0: {
                return ((ApkVerificationTask)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((ApkVerificationTask)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        switch(this.mode) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failed Result, before any file
                // access.
                ResultKt.throwOnFailure(result);
                File apkFile = this.apk.file;
                // Starts at 1 and drops to 0 when the request carries no expected SHA-256; it only
                // chooses between hashing the file and reusing the recorded hash.
                int hasExpectedSha = 1;
                File file = this.apk.file;
                // The file must be a regular file inside the verified directory; otherwise
                // PATH_VIOLATION is returned before any parsing.
                if(ApkFiles.isInside(apkFile, this.verifiedDirectory) && file.isFile()) {
                    String absolutePath = file.getAbsolutePath();
                    ApkVerifier updateVerifier = this.verifier;
                    PackageInfo packageInfo = ApkVerifier.parsePackageInfo(updateVerifier, absolutePath);
                    // Checks run in a fixed order and the first failure wins: parseable, package
                    // name equal to the running app's, version code, version name, signatures,
                    // then hash. For example, a file with the right package but version code 41
                    // when apk.versionCode is 42 yields WRONG_VERSION_CODE, and its name and
                    // signers are never checked.
                    if(packageInfo == null) {
                        outcome = new VerifyFailure(VerifyError.NOT_PARSEABLE);
                    }
                    else if(!Intrinsics.areEqual(packageInfo.packageName, updateVerifier.context.getPackageName())) {
                        outcome = new VerifyFailure(VerifyError.WRONG_PACKAGE);
                    }
                    else if(ApkVerifier.versionCodeOf(updateVerifier, packageInfo) != this.apk.versionCode) {
                        outcome = new VerifyFailure(VerifyError.WRONG_VERSION_CODE);
                    }
                    else if(Intrinsics.areEqual(packageInfo.versionName, this.apk.versionName)) {
                        // Reached only when the parsed versionName equals the recorded one; a
                        // mismatch falls to WRONG_VERSION_NAME below.
                        if(!ApkVerifier.signaturesMatch(updateVerifier, packageInfo, file)) {
                            outcome = new VerifyFailure(VerifyError.SIGNING_MISMATCH);
                        }
                        else {
                            SelfUpdateRequest selfUpdateRequest = this.request;
                            if(selfUpdateRequest.expectedSha256 == null) {
                                hasExpectedSha = 0;
                            }
                            if(hasExpectedSha != 0) {
                                // Compared with String.equals, so the digest must match
                                // expectedSha256 exactly, letter case included.
                                String sha256 = ApkVerifier.sha256(file);
                                // On a match the success record is rebuilt from the file as it is
                                // now, with current length, modification time and the fresh
                                // digest, while package, version and source fingerprint are kept
                                // from the old record.
                                outcome = sha256.equals(selfUpdateRequest.expectedSha256) ? new VerifySuccess(new VerifiedApk(file, this.apk.packageName, this.apk.versionName, this.apk.versionCode, file.length(), file.lastModified(), sha256, this.apk.sourceUrlFingerprint)) : new VerifyFailure(VerifyError.INTEGRITY_FAILED);
                            }
                            else {
                                // Without an expected hash nothing is hashed: length and
                                // modification time are refreshed, but apk.verifiedSha256 is
                                // carried over unchanged.
                                long length = file.length();
                                long lastModified = file.lastModified();
                                String packageName = this.apk.packageName;
                                String versionName = this.apk.versionName;
                                long versionCode = this.apk.versionCode;
                                String verifiedSha256 = this.apk.verifiedSha256;
                                outcome = new VerifySuccess(new VerifiedApk(file, packageName, versionName, versionCode, length, lastModified, verifiedSha256, this.apk.sourceUrlFingerprint));
                            }
                        }
                    }
                    else {
                        outcome = new VerifyFailure(VerifyError.WRONG_VERSION_NAME);
                    }
                }
                else {
                    // Also reached when the path lies inside the directory but is not a regular
                    // file, such as a directory.
                    outcome = new VerifyFailure(VerifyError.PATH_VIOLATION);
                }
                return outcome;
            }
            default: {
                // Rethrows a failed resume result before the file is touched.
                ResultKt.throwOnFailure(result);
                // Becomes true only when the parsed package reports at least one signer, and only
                // then is SigningValid returned.
                boolean hasSigners = false;
                File apkFile = this.apk.file;
                String versionName = this.apk.versionName;
                File file = this.apk.file;
                // Existence is tested before isFile, so a missing path reports FILE_MISSING rather
                // than NOT_A_FILE. Here the directory check comes last, unlike mode 0.
                if(!apkFile.exists()) {
                    outcome = new ContentFailure(ContentError.FILE_MISSING);
                }
                else if(!file.isFile()) {
                    outcome = new ContentFailure(ContentError.NOT_A_FILE);
                }
                else if(!ApkFiles.isInside(file, this.verifiedDirectory)) {
                    outcome = new ContentFailure(ContentError.OUTSIDE_VERIFIED_DIRECTORY);
                }
                else {
                    // True only when size and modification time still equal the recorded values
                    // and the request's latestVersion equals the recorded versionName. For
                    // example, a file now one byte longer than apk.fileSize makes it false.
                    boolean unchanged = file.length() == this.apk.fileSize && file.lastModified() == this.apk.lastModified && this.request.latestVersion.equals(versionName);
                    // Intrinsics.areEqual accepts nulls, so two null hashes count as equal.
                    boolean sameSha = Intrinsics.areEqual(this.request.expectedSha256, this.apk.verifiedSha256);
                    // Calls equals on request.sourceUrlFingerprint, so that field must be non-null
                    // here.
                    boolean sameFingerprint = this.request.sourceUrlFingerprint.equals(this.apk.sourceUrlFingerprint);
                    // When the record no longer matches the file, ContentSuccess is returned at
                    // once and none of the later checks run.
                    if(!unchanged) {
                        outcome = ContentSuccess.INSTANCE;
                    }
                    else if(!sameSha) {
                        // The file looks unchanged, but the request expects a different hash from
                        // the one recorded at verification.
                        outcome = new ContentFailure(ContentError.STALE_REQUEST);
                    }
                    else if(this.request.expectedSha256 != null || sameFingerprint) {
                        // Reached when the request pins a hash (already shown equal to the
                        // recorded one), or, with no pinned hash, when the source fingerprint
                        // still matches; otherwise the result is STALE_URL_FINGERPRINT.
                        String absolutePath = file.getAbsolutePath();
                        // Uses the same parse and identity checks as mode 0, reported as
                        // ContentError values; there is no signature comparison and no hashing.
                        PackageInfo packageInfo = ApkVerifier.parsePackageInfo(this.verifier, absolutePath);
                        if(packageInfo == null) {
                            outcome = new ContentFailure(ContentError.INVALID_APK);
                        }
                        else if(!Intrinsics.areEqual(packageInfo.packageName, this.verifier.context.getPackageName())) {
                            outcome = new ContentFailure(ContentError.WRONG_PACKAGE);
                        }
                        else if(ApkVerifier.versionCodeOf(this.verifier, packageInfo) != this.apk.versionCode) {
                            outcome = new ContentFailure(ContentError.WRONG_VERSION_CODE);
                        }
                        else if(!Intrinsics.areEqual(packageInfo.versionName, versionName)) {
                            outcome = new ContentFailure(ContentError.WRONG_VERSION_NAME);
                        }
                        else {
                            // On API 28 and later, signers come from
                            // SigningInfo.getApkContentsSigners; older releases read the
                            // signatures array. In both cases a null or empty result yields
                            // MISSING_SIGNING_INFORMATION.
                            if(Build.VERSION.SDK_INT >= 28) {
                                SigningInfo signingInfo = packageInfo.signingInfo;
                                if(signingInfo != null) {
                                    Signature[] signers = signingInfo.getApkContentsSigners();
                                    if(signers != null && signers.length != 0) {
                                        hasSigners = true;
                                    }
                                    if(hasSigners) {
                                        // Returns the existing apk record as it is, not a
                                        // refreshed copy.
                                        outcome = new SigningValid(this.apk);
                                        return outcome;
                                    }
                                }
                                // Reached when signingInfo is null or lists no signers.
                                outcome = new ContentFailure(ContentError.MISSING_SIGNING_INFORMATION);
                            }
                            else {
                                Signature[] signatures = packageInfo.signatures;
                                if(signatures != null && signatures.length != 0) {
                                    hasSigners = true;
                                }
                                if(hasSigners) {
                                    outcome = new SigningValid(this.apk);
                                    return outcome;
                                }
                                outcome = new ContentFailure(ContentError.MISSING_SIGNING_INFORMATION);
                            }
                        }
                    }
                    else {
                        outcome = new ContentFailure(ContentError.STALE_URL_FINGERPRINT);
                    }
                }
                return outcome;
            }
        }
    }
}
