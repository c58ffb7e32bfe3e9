package com.normeno.app.audio_book.view

import logging.Logger

class BgImageLoadCallback(
    private val imageName: String,
    private val activity: AudioBookActivity
) : (Boolean) -> Unit {
    /**
     * Success leaves the stored index unchanged. On failure it is moved back one, so at index 0 it
     * becomes -1.
     */
    override fun invoke(imageLoadingSuccess: Boolean) {
        Logger.i("imageLoadingSuccess: $imageName")
        if (!imageLoadingSuccess) {
            // Step the stored background image index back when the image failed to load
            activity.audioBookViewModel.updateCurrentBgImageIndexInSharedPref(activity.audioBookViewModel.getCurrentImageIndex()-1)
        }
    }
}
