package com.normeno.account.model

import com.google.gson.annotations.SerializedName

/**
 * @param skipPhone Whether the phone number is skipped
 * @param canSkipPhone Whether user can skip the phone number or not.
 */
data class SkipPhoneModel(
    @SerializedName("can_skip_phone") var canSkipPhone: Boolean = false,
    @SerializedName("skip_phone") var skipPhone: Boolean = false,
)
