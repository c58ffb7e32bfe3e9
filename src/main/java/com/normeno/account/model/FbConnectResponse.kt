/*
 * Holds the name and image fields of a Gson-mapped connect response.
 */
package com.normeno.account.model

import com.google.gson.annotations.SerializedName

data class FbConnectResponse(
    @SerializedName("name") var name: String = "",
    @SerializedName("image") var image: String = "",
)
