/*
 * Holds the backgrounds list, each entry a QuoteUrl with a nullable url.
 */
package com.normeno.app.epub.model.api

import java.util.ArrayList

data class QuoteStyleBackgroundResponse(
    val backgrounds: ArrayList<QuoteUrl>
)
