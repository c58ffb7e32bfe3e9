/*
 * Pairs an image with start and end values, all stored as strings.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep

@Keep
data class ImageForAudio(
    val image: String,
    val start: String,
    val end: String
)
