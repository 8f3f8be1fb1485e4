package app.core

/** Why a downloaded APK was refused. */
enum class VerifyError {
    INTEGRITY_FAILED,
    NOT_PARSEABLE,
    WRONG_PACKAGE,
    WRONG_VERSION_CODE,
    WRONG_VERSION_NAME,
    FILE_NOT_FOUND,
    SIGNING_MISMATCH,
    PATH_VIOLATION,
    MOVE_FAILED
}

/** The outcome of [UpdateStorage.verify] and of ApkVerificationTask mode 0. */
sealed interface VerifyResult

/** Every check passed and the APK lies in the verified directory. */
data class VerifySuccess(val update: VerifiedApk) : VerifyResult

data class VerifyFailure(val error: VerifyError) : VerifyResult

/** The outcome of ApkVerificationTask mode 1, the recheck of a stored verified APK. */
sealed interface ContentResult

/** The stored APK is not the one the request describes (size, time or version differ): download anew. */
data object ContentSuccess : ContentResult

/** The stored APK is still the request's, parses as this app and is signed. */
data class SigningValid(val apk: VerifiedApk) : ContentResult

data class ContentFailure(val error: ContentError) : ContentResult

/** Why a stored APK was refused; the order gives the ordinals MultiCaseSuspendLambda case 1 maps to texts. */
enum class ContentError {
    FILE_MISSING,
    NOT_A_FILE,
    OUTSIDE_VERIFIED_DIRECTORY,
    INVALID_APK,
    WRONG_PACKAGE,
    WRONG_VERSION_CODE,
    WRONG_VERSION_NAME,
    MISSING_SIGNING_INFORMATION,
    STALE_REQUEST,
    STALE_URL_FINGERPRINT
}
