// Stand-in for play-services-auth's CredentialPickerConfig (not served on Maven Central).
package com.google.android.gms.auth.api.credentials;

/**
 * Unlike the play-services-auth class, this stub is not Parcelable.
 */
public final class CredentialPickerConfig {
    private final boolean showCancelButton;

    private CredentialPickerConfig(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public static final class Builder {
        private boolean showCancelButton = true;

        public Builder setShowCancelButton(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(showCancelButton);
        }
    }
}
