/*
 * Holds a rating and review text; Gson maps the JSON keys user and book onto userName and
 * bookName.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName

data class SelectedReviewInAuthorOrPublisher(
    val rating: Int,
    val text: String?,
    @SerializedName("user")
    val userName: String?,
    @SerializedName("book")
    val bookName:String?
)
