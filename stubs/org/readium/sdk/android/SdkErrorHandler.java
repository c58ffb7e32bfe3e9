// Stand-in for the Readium SDK's SdkErrorHandler callback interface (not served).
package org.readium.sdk.android;

public interface SdkErrorHandler {
    boolean handleSdkError(String message, boolean isSevereEpubError);
}
