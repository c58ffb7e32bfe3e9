package com.normeno.app.epub.model.api

import serialization.Json

/**
 * Maps snake_case keys such as file_downloaded and has_key; readProgress arrives as a String.
 */
data class TicketMetaData(
    @Json("file_downloaded")
    val isFileDownloaded: Boolean,
    @Json("streaming")
    val isStream: Boolean,
    @Json("has_key")
    val hasKey: Boolean,
    @Json("read_progress")
    val readProgress:String
)
