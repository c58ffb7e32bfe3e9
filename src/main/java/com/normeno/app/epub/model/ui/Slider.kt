package com.normeno.app.epub.model.ui

import androidx.annotation.Keep
import mf.b_2

/**
 * Defaults let instances be built when JSON keys are absent. The deadline has no serialized name
 * and stays null until set in code.
 */
@Keep
data class Slider(
    @b_2("id")
    var id: Int = 0,

    @b_2("title")
    var title: String = "",

    @b_2("title_bn")
    var titleBn: String = "",

    @b_2("subtitle")
    var subTitle: String = "",

    @b_2("subtitle_bn")
    var subTitleBn: String = "",

    @b_2("image")
    var image: String = "",

    @b_2("button")
    var button: String? = "",

    @b_2("button_bn")
    var buttonBn: String? = "",

    @b_2("action")
    var action: String = "",

    @b_2("object_id")
    var objectId: Int = 0,

    @b_2("timer")
    var timerUtcZulu: String? = null,

    var deadlineTimeMillis: Long? = null
)
