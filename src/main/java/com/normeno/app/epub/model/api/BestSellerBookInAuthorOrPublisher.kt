/*
 * Describes a book entry parsed from JSON with Gson, where price, iOS price and discount are
 * nullable strings.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The JSON key categories fills categoriesInBestSellerBook with the book's category entries.
 */
data class BestSellerBookInAuthorOrPublisher(
    val id: Int = 0,
    val title: String?,
    val cover: String?,
    @SerializedName("price_ios")
    val priceIos: String?,
    val price: String?,
    val discount: String?,
    val type: Int,
    val paid: Boolean,
    @SerializedName("categories")
    val categoriesInBestSellerBook: ArrayList<CategoryInBestSellerBook>,
    val reviews: Int
) {
}
