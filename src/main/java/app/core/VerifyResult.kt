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

/** The outcome of [UpdateStorage.verify]. */
sealed interface VerifyResult {
    /** Every check passed and the APK now lies in the verified directory. */
    data class Success(val update: VerifiedApk) : VerifyResult

    data class Failure(val error: VerifyError) : VerifyResult
}
