package com.normeno.account.model

import androidx.annotation.Keep

/** @param error String
 */
@Keep
data class ErrorModel(
    val error: String,
)
