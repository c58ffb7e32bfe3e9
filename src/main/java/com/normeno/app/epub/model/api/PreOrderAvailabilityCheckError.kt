package com.normeno.app.epub.model.api

import serialization.Json

/**
 * Both fields are nullable, so either can be absent from the error body.
 */
data class PreOrderAvailabilityCheckError(
    @Json("availability_date") val availabilityDate: String?,
    val error: String?

)
