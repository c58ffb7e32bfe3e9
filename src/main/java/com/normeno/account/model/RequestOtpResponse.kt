package com.normeno.account.model

import com.google.gson.annotations.SerializedName

/**
 * @param canInputOtp Whether the user can input the OTP
 */
data class RequestOtpResponse(
    @SerializedName("can_input_otp") var canInputOtp: Boolean,
)
