/*
 * A whole audiobook: title, chapters, a secure flag, a book id and a revision number.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep

@Keep
data class AudioBookData(
    val title: String,
    val chapters: List<AudioBookChapter>,
    val secure:Boolean,
    val bookId: Int,
    val revision: Int
)
