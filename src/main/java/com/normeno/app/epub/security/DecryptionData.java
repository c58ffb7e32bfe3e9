/*
 * Carries the inputs for native decryption setup: a hex string of the encrypted key and metadata,
 * user and book ids, device data, and an int media-DRM flag. It exposes setters but no getters,
 * and @Keep preserves its class and field names under code shrinking.
 */
package com.normeno.app.epub.security;

import androidx.annotation.Keep;

@Keep
public final class DecryptionData {

    private String encryptedKeyAndMetaDataHexString;
    private String userId;
    private String bookId;
    private DeviceData deviceData;
    /**
     * Stored as an int rather than a boolean, and it has no setter, so only the constructor sets
     * it.
     */
    private int useMediaDRM;

    public DecryptionData(String encryptedKeyAndMetaDataHexString, String userId,
                          String bookId, DeviceData deviceData, int useMediaDRM) {
        this.encryptedKeyAndMetaDataHexString = encryptedKeyAndMetaDataHexString;
        this.userId = userId;
        this.bookId = bookId;
        this.deviceData = deviceData;
        this.useMediaDRM = useMediaDRM;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public void setEncryptedKeyAndMetaDataHexString(String encryptedKeyAndMetaDataHexString) {
        this.encryptedKeyAndMetaDataHexString = encryptedKeyAndMetaDataHexString;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
