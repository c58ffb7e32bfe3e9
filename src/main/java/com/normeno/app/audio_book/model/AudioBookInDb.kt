/*
 * A stored audiobook row holding file paths, user, preview and progress fields, with the book data
 * kept as a String.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep
import com.normeno.app.epub.model.GenericBookShelfModel

/**
 * Extends GenericBookShelfModel, so it can be passed wherever that type is expected.
 */
@Keep
data class AudioBookInDb(
    val rowId: Long,
    val bookId: Int,
    val bookName: String,
    val streamPath: String,
    val bookPath: String,
    val coverImagePath: String,
    val stream: Boolean,
    val audioBookData: String,
    val userId: Int,
    val lastClosingTime: String,
    val isPreview: Boolean,
    val heardPercentage: Int,
): GenericBookShelfModel()
