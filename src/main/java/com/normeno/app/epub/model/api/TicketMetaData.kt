/*
 * Gson model with download, streaming and key flags and a read progress kept as a string, each
 * mapped from a snake_case JSON key.
 */
package com.normeno.app.epub.model.api

import com.google.gson.annotations.SerializedName

data class TicketMetaData(
    @SerializedName("file_downloaded")
    val isFileDownloaded: Boolean,
    @SerializedName("streaming")
    val isStream: Boolean,
    @SerializedName("has_key")
    val hasKey: Boolean,
    @SerializedName("read_progress")
    val readProgress:String
)
