/*
 * Bundles a text string with its page number, cfi and idref.
 */
package com.normeno.app.epub.model

data class TTSDataFromJS(
    val text: String,
    val page: Int,
    val cfi: String,
    val idref: String
)
