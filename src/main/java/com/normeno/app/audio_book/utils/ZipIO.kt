/*
 * Pairs a ZipEntry with an output File; both are fixed once constructed.
 */
package com.normeno.app.audio_book.utils

import androidx.annotation.Keep
import java.io.File
import java.util.zip.ZipEntry

@Keep
data class ZipIO(
    val entry: ZipEntry,
    val output: File
)
