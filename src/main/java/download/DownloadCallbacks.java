package download;

import androidx.arch.core.util.Function;

/**
 * Default callbacks for download callers that need no pre-order notice.
 */
public final class DownloadCallbacks {

    public static final Function<String, Void> defaultCallback = notice -> null;

    private DownloadCallbacks() {
    }
}
