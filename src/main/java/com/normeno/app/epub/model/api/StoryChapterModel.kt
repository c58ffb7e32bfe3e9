/*
 * Plain holder of a named chapter's data string plus integer weight and type.
 */
package com.normeno.app.epub.model.api

data class StoryChapterModel(
    val name: String,
    val data: String,
    val weight: Int,
    val type: Int
)
