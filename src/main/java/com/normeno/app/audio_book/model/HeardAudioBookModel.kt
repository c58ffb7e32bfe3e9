/*
 * Tracks last heard chapter, audio index and position; row id and progress fields stay mutable
 * after construction.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep

@Keep
data class HeardAudioBookModel(
    var rowId: Long,
    val bookId: Int,
    val audioBookUserId: Int,
    var lastHeardChapterIndex: Int,
    var lastHeardAudioIndex: Int, var lastHeardAudioPosition: Int
)
