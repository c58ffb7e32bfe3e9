package com.normeno.app.epub.model.api

import mf.b_2
import java.util.ArrayList

/**
 * Only id has a default. Title, cover and priceAndroid may be null, but priceIos and hero may not.
 * Price is an Int here, while both platform prices are strings.
 */
data class BestSellerBookInACategory(
    val id: Int = 0,
    val rating: Float,
    val reviews: Int,
    val title: String?,
    val authors: ArrayList<AuthorFromServer>,
    val cover: String?,
    val price: Int,
    @b_2("price_android")
    val priceAndroid: String?,
    @b_2("price_ios")
    val priceIos: String,
    val discount: Double,
    @b_2("paid")
    val isPaid: Boolean,
    val hero: String,
    @b_2("has_preview")
    val hasPreview: Boolean,
    val type: Int,
    val position: Int
) {
}
