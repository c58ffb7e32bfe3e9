/*
 * Pairs an integer resource id and display text with a HelpType value.
 */
package com.normeno.app.epub.model.ui

data class HelpAndFeedbackModel(
    val resourceId: Int,
    val uiText: String,
    val helpType: HelpType
)
