/*
 * One chapter with its title, its audio parts, and mutable playing and downloading flags.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep

/**
 * Because isPlaying and isDownloading are var, changing them also changes equals and hashCode.
 */
@Keep
data class AudioBookChapter(
    val title: String,
    val audios: List<AudioForChapter>,
    var isPlaying: Boolean = false,
    var isDownloading: Boolean = false


)
