/*
 * One audio file of a chapter, with its images, status, duration, secure flag and initialization
 * vector.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills initializationVectorString from the JSON key "iv".
 */
@Keep
data class AudioForChapter(
    val file: String,
    val images: List<ImageForAudio>,
    val status: String,
    val duration: Int,
    val secure:Boolean,
    @SerializedName("iv")
    val initializationVectorString:String
)
