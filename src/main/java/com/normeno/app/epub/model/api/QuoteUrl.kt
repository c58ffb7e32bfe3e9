/*
 * Single nullable url, used as each element of QuoteStyleBackgroundResponse's backgrounds list.
 */
package com.normeno.app.epub.model.api

data class QuoteUrl(
    val url:String?,
)
