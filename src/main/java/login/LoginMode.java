/*
 * Sign-in modes for the login screen; AccountViewModel starts at OTP.
 */
package login;

public enum LoginMode  {
    OTP(0),
    PASSWORD(1),
    NONE(-1);

    LoginMode(int value) {
    }
}
