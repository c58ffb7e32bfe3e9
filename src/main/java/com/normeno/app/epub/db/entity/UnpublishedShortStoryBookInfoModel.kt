/*
 * Carries one book record: fixed row, book and user ids, plus a book name and cover image path
 * that can be reassigned.
 */
package com.normeno.app.epub.db.entity

import androidx.annotation.Keep

@Keep
data class UnpublishedShortStoryBookInfoModel(val rowId: Long,
                                              val bookId: Int,
                                              var bookName: String,
                                              var coverImagePath: String,
                                              val userId: Int)
