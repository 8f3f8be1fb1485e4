package app.core

import java.security.MessageDigest

/** Fingerprints bytes: the lowercase hex SHA-256, so the same input always gives the same text. */
object ByteEncoding {
    fun encode(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
