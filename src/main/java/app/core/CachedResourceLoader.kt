/*
 * Serves a static resource for a call, preferring a pre-compressed variant whose encoding the
 * client listed in Accept-Encoding and otherwise the plain resource from StaticFiles.resolve. Both
 * paths run the same sequence. When isExcluded matches the location they refuse with
 * HttpStatus.denied. Otherwise they add Cache-Control from cacheControlOf, let modify adjust the
 * call, pass the location to hook, attach any version from versionOf to the body, then respond.
 * Only the compressed path adds Vary and the compressionSuppressed flag, and the shorter overload
 * supplies a DefaultPredicate as isExcluded.
 */
package app.core

import java.net.URL

import kotlin.reflect.typeOf

object CachedResourceLoader {

    init {
        List::class
        try {
            typeOf<List<CompressionKind>>()
        } catch (e: Throwable) {
        }
        if ("StaticContentCompressed".isBlank()) {
            Checks.argumentError("Name can't be blank")
        }
    }

    /**
     * Responds with a pre-compressed variant of the requested resource when the client accepts one,
     * otherwise with the plain resource, if any.
     */
    @JvmStatic
    suspend fun fetchCached(
        call: ServerCall,
        path: String,
        basePath: String,
        compressedKinds: List<*>?,
        resolver: Function1<Any?, Any?>,
        cacheControlOf: Function1<Any?, Any?>,
        modify: suspend (Any?, ServerCall) -> Any?,
        versionOf: Function1<Any?, Any?>,
        hook: ValueHook,
        isExcluded: Function1<Any?, Any?>
    ) {
        // Stores the requested path on the call before any lookup, so it is set even when no
        // resource is found and nothing is responded.
        call.getAttributes().put(StaticAttributes.requestedPath, path)
        val request = call.request()
        // Turns the Accept-Encoding header into a set of encoding values after ordering the parsed
        // items with ItemComparator; the set only serves the membership tests made by
        // MatchPredicate below.
        val acceptedEncodings = HeaderValues.parse(request.headers().get("Accept-Encoding"))
            .sortedWith(ItemComparator(16))
            .map { item -> (item as HeaderItem).value }
            .toSet()

        val match: CompressedMatch? = if (compressedKinds != null) {
            // Walks compressedKinds lazily: kinds rejected by MatchPredicate against the accepted
            // encodings are skipped, the rest are looked up with CompressedLookup, and the first
            // mapped result becomes the match; a null list skips compressed lookup entirely.
            SequenceSteps.firstOf(
                SequenceSteps.mapped(
                    FilteredSequence(ListSequence(1, compressedKinds), true, MatchPredicate(23, acceptedEncodings)),
                    CompressedLookup(path, call, basePath, resolver)
                )
            ) as CompressedMatch?
        } else {
            null
        }

        if (match != null) {
            val url: URL = match.url
            // An excluded location gets the denied status with no Cache-Control, modify, hook or
            // version steps, and the plain fallback is not tried.
            if (isExcluded.invoke(url) as Boolean) {
                val status = HttpStatus.denied
                // typeOf is guarded so that a reflection failure yields a descriptor with a null
                // type instead of throwing out of the response.
                val descriptor = TypeDescriptor(
                    HttpStatus::class,
                    try {
                        typeOf<HttpStatus>()
                    } catch (e: Throwable) {
                        null
                    }
                )
                call.respondWith(status, descriptor)
                return
            }
            // The body sent here already carries match.kind.encoding, so the call is flagged with
            // compressionSuppressed.
            call.getAttributes().put(ResponseFlags.compressionSuppressed, true)
            // Joins the values from cacheControlOf with commas, e.g. [max-age=60, public] gives
            // "max-age=60, public"; an empty list yields an empty string and no header is added.
            val cacheControl = (cacheControlOf.invoke(url) as Iterable<*>).joinToString(", ")
            if (cacheControl.length > 0) {
                HeaderWriter.append(call.response(), "Cache-Control", cacheControl)
            }
            val response = call.response()
            val vary = call.response().headers().get("Vary")
            // Keeps any existing Vary value and adds Accept-Encoding, e.g. "Origin" becomes
            // "Origin, Accept-Encoding", because which body is chosen depends on that request
            // header.
            HeaderWriter.append(response, "Vary", if (vary != null) vary + ", Accept-Encoding" else "Accept-Encoding")
            modify.invoke(url, call)

            val content = match.content
            val matchedUrl = match.url
            val encoding = match.kind.encoding
            // Pairs the matched content with the encoding name of the kind that matched.
            val body = EncodedBody(content, encoding)
            hook.accept(matchedUrl)
            // A non-null version is appended to the versions already on the body rather than
            // replacing them.
            val version = versionOf.invoke(matchedUrl) as VersionInfo?
            if (version != null) {
                val versions = Versions.of(body) + VersionEntry(version)
                body.setProperty(Versions.key, versions)
            }
            val descriptor = TypeDescriptor(
                EncodedBody::class,
                try {
                    typeOf<EncodedBody>()
                } catch (e: Throwable) {
                    null
                }
            )
            call.respondWith(body, descriptor)
            return
        }

        // Falls back to the uncompressed resource; a null result ends the method without sending
        // any response.
        val resolved = StaticFiles.resolve(call.environment(), path, basePath, resolver)
        if (resolved != null) {
            val location = resolved.first
            if (isExcluded.invoke(location) as Boolean) {
                val status = HttpStatus.denied
                val descriptor = TypeDescriptor(
                    HttpStatus::class,
                    try {
                        typeOf<HttpStatus>()
                    } catch (e: Throwable) {
                        null
                    }
                )
                call.respondWith(status, descriptor)
                return
            }
            // Same Cache-Control rule as the compressed path; no Vary header is added here because
            // this body does not depend on Accept-Encoding.
            val cacheControl = (cacheControlOf.invoke(location) as Iterable<*>).joinToString(", ")
            if (cacheControl.length > 0) {
                HeaderWriter.append(call.response(), "Cache-Control", cacheControl)
            }
            modify.invoke(location, call)

            val body = resolved.second as FileBody
            hook.accept(resolved.first)
            val version = versionOf.invoke(resolved.first) as VersionInfo?
            if (version != null) {
                val versions = Versions.of(body) + VersionEntry(version)
                body.setProperty(Versions.key, versions)
            }
            val descriptor = TypeDescriptor(
                FileBody::class,
                try {
                    typeOf<FileBody>()
                } catch (e: Throwable) {
                    null
                }
            )
            call.respondWith(body, descriptor)
        }
    }

    /**
     * Same as the full overload, with isExcluded set to DefaultPredicate(25).
     */
    @JvmStatic
    suspend fun fetchCached(
        call: ServerCall,
        path: String,
        basePath: String,
        compressedKinds: List<*>?,
        resolver: Function1<Any?, Any?>,
        cacheControlOf: Function1<Any?, Any?>,
        modify: suspend (Any?, ServerCall) -> Any?,
        versionOf: Function1<Any?, Any?>,
        hook: ValueHook,
    ) {
        return fetchCached(
            call,
            path,
            basePath,
            compressedKinds,
            resolver,
            cacheControlOf,
            modify,
            versionOf,
            hook,
            DefaultPredicate(
                25
            )
        )
    }
}
