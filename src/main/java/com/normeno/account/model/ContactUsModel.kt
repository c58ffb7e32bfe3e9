package com.normeno.account.model

import java.io.File

/**
 * @param mobileNumber String phone number
 * @param email String email
 * @param text String text
 */
data class ContactUsModel(
    var mobileNumber: String = "",
    var email: String = "",
    var text: String = "",
    var file: File? = null,
)
