package com.normeno.app.epub.model.ui

import androidx.annotation.Keep

/**
 * Text of one story-editor block (paragraph, header, bullet, quote), as HTML.
 */
@Keep
data class EditorNormalTextData(
    var text: String
)
