package com.normeno.account.Interfaces;

/**
 * Progress and result of a profile picture upload.
 */
public interface ImageUploadListener {
    void onProgressUpdate(int progress);

    void uploaded(String message);

    void uploadFailed();
}
