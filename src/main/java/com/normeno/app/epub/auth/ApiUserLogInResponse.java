/*
 * Plain data holder for a login result: the AppUser, an access token, a device number and the pwd,
 * connectedSocial and admin flags, with setters for only four of them.
 */
package com.normeno.app.epub.auth;

import androidx.annotation.Keep;

@Keep
public class ApiUserLogInResponse {

    private AppUser user;
    private String access_token;
    private int device;
    private boolean pwd;
    private String connectedSocial;
    private boolean admin;


    public boolean isAdmin() {
        return admin;
    }


    public AppUser getUser() {
        return user;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getDevice() {
        return device;
    }

    public boolean isPwd() {
        return pwd;
    }

    public String getConnectedSocial() {
        return connectedSocial;
    }

    public void setUser(AppUser user) {

        this.user = user;
    }

    public void setAccess_token(String theToken) {
        this.access_token = theToken;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setPwd(boolean pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "ApiUserLogInResponse{" +
                "user=" + user +
                ", access_token='" + access_token + '\'' +
                ", device=" + device +
                ", pwd=" + pwd +
                ", connectedSocial=" + connectedSocial +
                '}';
    }
}
