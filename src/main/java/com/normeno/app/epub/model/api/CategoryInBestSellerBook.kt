/*
 * Describes one category parsed with Gson: id, name, the name_bn name and position.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName

data class CategoryInBestSellerBook(

    val id: Int = 0,
    val name: String?,
    @SerializedName("name_bn")
    val nameBn: String?,
    @SerializedName("position")
    val position: Int = 0
) {
}
