/*
 * Holds one slider entry whose fields Gson fills from JSON keys: English text, title, subtitle and
 * button with their _bn variants, an action with an object id, and an optional timer string.
 */
package com.normeno.app.epub.model.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson's reflection can still
 * find its fields.
 */
@Keep
data class Slider(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("title_bn")
    var titleBn: String = "",

    @SerializedName("subtitle")
    var subTitle: String = "",

    @SerializedName("subtitle_bn")
    var subTitleBn: String = "",

    @SerializedName("image")
    var image: String = "",

    @SerializedName("button")
    var button: String? = "",

    @SerializedName("button_bn")
    var buttonBn: String? = "",

    @SerializedName("action")
    var action: String = "",

    @SerializedName("object_id")
    var objectId: Int = 0,

    @SerializedName("timer")
    var timerUtcZulu: String? = null,

    var deadlineTimeMillis: Long? = null
)
