/*
 * Describes one book entry parsed from JSON with Gson, with rating, review count, authors, cover,
 * price fields, discount, paid and preview flags, type and position.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BestSellerBookInACategory(
    val id: Int = 0,
    val rating: Float,
    val reviews: Int,
    val title: String?,
    val authors: ArrayList<AuthorFromServer>,
    val cover: String?,
    val price: Int,
    @SerializedName("price_android")
    val priceAndroid: String?,
    @SerializedName("price_ios")
    val priceIos: String,
    val discount: Double,
    @SerializedName("paid")
    val isPaid: Boolean,
    val hero: String,
    @SerializedName("has_preview")
    val hasPreview: Boolean,
    val type: Int,
    val position: Int
) {
}
