package com.normeno.account.Interfaces;

/**
 * Receives the result of the camera screen.
 */
public interface Controller {
    void onImageCaptured(byte[] data, int width, int height);

    void onCameraError();
}
