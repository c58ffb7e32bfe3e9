package bitmap;

/**
 * Trims a text picked for copying or sharing to the 500 characters a quote may hold.
 */
public final class ShareTextUtils {

    private static final int MAX_SHARE_LENGTH = 500;

    public static String prepareCopyOrShareTextTo500Char(String text) {
        if (text.length() <= MAX_SHARE_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_SHARE_LENGTH);
    }
}
