/*
 * Gson model that reads a device id from the JSON key device_id.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName

data class DeviceIdFromCommonNotificationServerModel (
    @SerializedName("device_id")
    val deviceId : String
)
