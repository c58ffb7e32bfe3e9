/*
 * Gson model for an error message and its availability_date; both may be null.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName

data class PreOrderAvailabilityCheckError(
    @SerializedName("availability_date") val availabilityDate: String?,
    val error: String?

)
