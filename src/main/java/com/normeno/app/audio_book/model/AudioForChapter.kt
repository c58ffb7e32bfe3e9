package com.normeno.app.audio_book.model

import androidx.annotation.Keep
import mf.b_2

/**
 * The serialized key "iv" maps onto initializationVectorString, so renaming the property keeps the
 * format.
 */
@Keep
data class AudioForChapter(
    val file: String,
    val images: List<ImageForAudio>,
    val status: String,
    val duration: Int,
    val secure:Boolean,
    @b_2("iv")
    val initializationVectorString:String
)
