/*
 * Holds a book id, a data string and a version, and save() forwards them unchanged to the reader
 * view model.
 */
package com.normeno.app.audio_book.view

import ui.ReaderViewModel

class SecurityDataSaver(
    private val viewModel: ReaderViewModel,
    private val bookId: String,
    private val data: String,
    private val version: Int
) {
    fun save() {
        viewModel.setSecurityDataByBookId(
            bookId, data, version
        )
    }
}
