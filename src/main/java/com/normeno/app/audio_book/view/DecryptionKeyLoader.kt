/*
 * load() builds DecryptionData from the encrypted key, the session user id, the activity's book
 * id, device data and the DRM version, and passes it to AESCryptor. It then reads the key back
 * from AESCryptor and stores it in the activity's view model, so the key is only read after the
 * metadata has been injected.
 */
package com.normeno.app.audio_book.view

import android.util.Log
import android.util.Pair
import app.session.UserSessionManager
import com.normeno.app.epub.security.AESCryptor
import com.normeno.app.epub.security.DecryptionData
import com.normeno.app.epub.security.DeviceData
import logging.Logger
import java.nio.charset.Charset

/**
 * Derives the audio book decryption key from the encrypted key and DRM version
 * and hands it to the activity's view model.
 */
class DecryptionKeyLoader(
    private val keyDrmPair: Pair<String, Int>,
    private val activity: AudioBookActivity
) {
    fun load() {
        val encryptedKey = keyDrmPair.first
        Logger.e("encryptedKey: $encryptedKey")
        // Device data comes from the application context, not the activity itself.
        val metaData = DeviceData.getInstance(activity.applicationContext)
        AESCryptor.injectDecryptionMetaData(
            DecryptionData(
                encryptedKey, UserSessionManager.getInstance().userID.toString(),
                activity.bookId.toString(),
                metaData, keyDrmPair.second
            ), activity
        )
        // The raw key bytes are decoded as UTF-8 text, and that string is what the view model
        // receives.
        val finalDecryptionKey = String(AESCryptor.getAESKey(), Charset.forName("UTF-8"))
        Log.i(activity.javaClass.simpleName, "finalDecryptionKey loaded")
        activity.audioBookViewModel.storeAudioBookDecryptionKey(finalDecryptionKey)
    }}
