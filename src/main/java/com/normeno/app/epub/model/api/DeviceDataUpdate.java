/*
 * Holds a device id and access token. Both fields are public and also have getters and setters, so
 * direct access and the accessors reach the same values.
 */
package com.normeno.app.epub.model.api;

public class DeviceDataUpdate {
    public int device;
    public String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public int getDevice() {
        return device;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDevice(int device) {
        this.device = device;
    }
}
