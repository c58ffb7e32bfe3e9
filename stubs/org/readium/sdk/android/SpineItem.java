// Stand-in for the Readium SDK's SpineItem (JNI, not served): one itemref of the OPF spine.
package org.readium.sdk.android;

public class SpineItem {

    private final String idRef;
    private final String href;

    SpineItem(String idRef, String href) {
        this.idRef = idRef;
        this.href = href;
    }

    public String getIdRef() {
        return idRef;
    }

    public String getHref() {
        return href;
    }
}
