package app.api;

/**
 * Result codes that the view model hands to its observers for a request: the HTTP-like ones and
 * the app's own codes for a failed call (37), too many tries (237) and any other error (137).
 */
public final class ResponseCodes {
    public static final Integer STATUS_CONTINUE = 100;
    public static final Integer STATUS_OK = 200;
    public static final Integer STATUS_BAD_REQUEST = 400;
    public static final Integer STATUS_SERVER_ERROR = 500;
    public static final Integer CODE_37 = 37;
    public static final Integer CODE_137 = 137;
    public static final Integer CODE_237 = 237;
    /** A call that got no HTTP answer at all (network failure). */
    public static final Integer NO_STATUS = 0;

    private ResponseCodes() {
    }
}
