package com.normeno.app.epub.model.api

import serialization.Json

/**
 * JSON keys user and book land in userName and bookName; rating is required.
 */
data class SelectedReviewInAuthorOrPublisher(
    val rating: Int,
    val text: String?,
    @Json("user")
    val userName: String?,
    @Json("book")
    val bookName:String?
)
