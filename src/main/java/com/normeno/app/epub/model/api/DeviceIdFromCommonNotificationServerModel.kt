package com.normeno.app.epub.model.api

import serialization.Json

/**
 * Maps the JSON key device_id; deviceId is non-null, so a response without it fails.
 */
data class DeviceIdFromCommonNotificationServerModel (
    @Json("device_id")
    val deviceId : String
)
