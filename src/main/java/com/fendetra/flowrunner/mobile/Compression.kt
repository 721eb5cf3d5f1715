/*
 * Turns text into UTF-8 bytes, gzipped unless bypassed, and turns bytes into standard Base64 text.
 */
package com.fendetra.flowrunner.mobile

import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPOutputStream

/**
 * The bytes of [text], gzipped unless [bypassGzipCompressor] is set.
 */
internal fun compress(text: String, bypassGzipCompressor: Boolean): ByteArray {
    val bytes = text.toByteArray(Charsets.UTF_8)
    if (bypassGzipCompressor) return bytes
    val output = ByteArrayOutputStream()
    // use closes the gzip stream, which writes the gzip trailer, before the bytes are read out
    // below.
    GZIPOutputStream(output).use { it.write(bytes) }
    return output.toByteArray()
}

internal fun ByteArray.encodeBase64ToString(): String = Base64.getEncoder().encodeToString(this)
