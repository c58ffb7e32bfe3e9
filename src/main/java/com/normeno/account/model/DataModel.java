/*
 * A Gson-mapped holder for the "data" part of an account response: it carries an access token, an
 * SSO token, a password flag, a nested SsoUser and the connected social account. Each field is
 * bound to its snake_case JSON key by @SerializedName, so Java names can be changed without
 * breaking parsing, but the annotation strings cannot.
 */
package com.normeno.account.model;

import com.google.gson.annotations.SerializedName;
public class DataModel {
    @SerializedName("access_token")
    private String access_token;

    @SerializedName("sso_token")
    private String sso_token;

    /**
     * Defaults to false when the key is absent, since a primitive boolean cannot be null.
     */
    @SerializedName("has_pwd")
    private boolean has_pwd;

    @SerializedName("sso_user")
    private SsoUser ssoUser;

    @SerializedName("connected_social")
    private String connectedSocial;

    public DataModel() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getConnectedSocial() {
        return connectedSocial;
    }

    public SsoUser getSsoUser() {
        return ssoUser;
    }

    public String getSso_token() {
        return sso_token;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setConnectedSocial(String connectedSocial) {
        this.connectedSocial = connectedSocial;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setSsoUser(SsoUser ssoUser) {
        this.ssoUser = ssoUser;
    }

    public void setSso_token(String sso_token) {
        this.sso_token = sso_token;
    }

    /**
     * Prints every field, including both tokens; ssoUser is rendered through its own toString.
     */
    @Override
    public String toString() {
        return "DataModel{" +
                "access_token='" + access_token + '\'' +
                ", sso_token='" + sso_token + '\'' +
                ", has_pwd=" + has_pwd +
                ", ssoUser=" + ssoUser +
                ", connectedSocial=" + connectedSocial +
                '}';
    }
}
