package com.normeno.app.epub.model.api;

import java.util.List;

import mf.b_2;

/**
 * Response of the user validity check. The "user", "devices" and "eligible" fields come from the
 * JSON keys named in the annotations; errorMessage has no key and is only set locally.
 */
public class AdminModelForUserValidity {

    /**
     * Non-static inner class, so an instance always needs an enclosing AdminModelForUserValidity.
     */
    public class User{
        @b_2("name")
        private String userName;

        @b_2("date_joined")
        private String dateJoined;

        @b_2("credit")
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
        @b_2("name")
        private String deviceName;

        @b_2("date_created")
        private String dateCreated;

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }

    @b_2("user")
    private User user;

    @b_2("devices")
    private List<Device> devices;

    @b_2("eligible")
    private boolean eligible;

    /**
     * Left null unless setErrorMessage is called.
     */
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
