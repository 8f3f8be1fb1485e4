/*
 * Reads a whole body into a String: a channel already closed for read gives an empty string,
 * charsets other than va0.a and va0.d go through RectUtils.readTextFrom, and the rest decode the
 * full buffer with ComposeHelpers.readUtf8Bytes.
 */
package app.core

import java.nio.charset.Charset

import app.core.va0

val LOGGER = LoggerSource.create("io.ktor.server.engine.DefaultTransform")

suspend fun readText(content: ByteSource, charset: Charset): String {
    val channel = RectUtils.readBodyChannel(content, Long.MAX_VALUE)
    if (channel.isClosedForRead) {
        return ""
    }
    try {
        if (charset != va0.a && charset != va0.d) {
            return RectUtils.readTextFrom(channel, charset)
        }
        channel.awaitBytes(Long.MAX_VALUE)
        val jvmBuffer = channel.getBuffer()
        return ComposeHelpers.readUtf8Bytes(
            jvmBuffer,
            jvmBuffer.size
        )
    } finally {
        // Runs on every return and on exceptions, so the channel is always closed.
        channel.close()
    }
}
