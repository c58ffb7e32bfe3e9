package com.normeno.app.epub.model.ui

import androidx.annotation.Keep

/**
 * Image block of a story chapter: the image address and its caption.
 */
@Keep
data class EditorImageData(
    var url: String?,
    var caption: String?
)
