package com.normeno.app.epub.model.api

import mf.b_2

/**
 * id and position default to 0 when not given. Both names may be null.
 */
data class CategoryInBestSellerBook(

    val id: Int = 0,
    val name: String?,
    @b_2("name_bn")
    val nameBn: String?,
    @b_2("position")
    val position: Int = 0
) {
}
