/*
 * A record of a downloaded chapter file; secretKey may be null, but initializationVector may not.
 */
package com.normeno.app.audio_book.model

import androidx.annotation.Keep

@Keep
data class DownloadedAudioBookChapter(
    val rowId: Long,
    val chapterId: Int,
    val bookId: Int,
    val userId: Int,
    val audioFilePathInStorage: String,
    val secretKey: String?,
    val initializationVector: String

)
