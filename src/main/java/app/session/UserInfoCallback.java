/*
 * Callback for the device-registration request: userInfoSaved on success, infoSavingFailed
 * otherwise.
 */
package app.session;

public interface UserInfoCallback {
    void infoSavingFailed();

    void userInfoSaved();
}
