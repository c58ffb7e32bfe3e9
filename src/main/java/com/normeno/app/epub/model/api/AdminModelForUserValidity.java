/*
 * Holds a parsed user-eligibility response: a User record, a list of Device records and an
 * eligible flag, each bound from the JSON key named in its annotation. errorMessage has no
 * annotation, so Gson binds it only from a key literally named errorMessage; setErrorMessage lets
 * calling code fill it in directly.
 */
package com.normeno.app.epub.model.api;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdminModelForUserValidity {

    /**
     * Non-static inner class, so each User keeps a reference to an enclosing
     * AdminModelForUserValidity; Device is built the same way.
     */
    public class User{
        @SerializedName("name")
        private String userName;

        @SerializedName("date_joined")
        private String dateJoined;

        @SerializedName("credit")
        private int credit;

        public int getCredit() {
            return credit;
        }

        public String getDateJoined() {
            return dateJoined;
        }

        public String getUserName() {
            return userName;
        }
    }

    public class Device{
        @SerializedName("name")
        private String deviceName;

        @SerializedName("date_created")
        private String dateCreated;

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }

    @SerializedName("user")
    private User user;

    @SerializedName("devices")
    private List<Device> devices;

    /**
     * Stays false when the key is absent, since the field keeps its Java default.
     */
    @SerializedName("eligible")
    private boolean eligible;

    public String errorMessage; // use as error message

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isEligible() {
        return eligible;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public User getUser() {
        return user;
    }
}
