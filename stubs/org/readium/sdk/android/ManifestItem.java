// Stand-in for the Readium SDK's ManifestItem (JNI, not served): one OPF manifest item.
package org.readium.sdk.android;

public class ManifestItem {

    private final String href;
    private final String mediaType;
    private final boolean secure;

    ManifestItem(String href, String mediaType, boolean secure) {
        this.href = href;
        this.mediaType = mediaType;
        this.secure = secure;
    }

    public String getHref() {
        return href;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String ismIsSecure() {
        return String.valueOf(secure);
    }
}
