// Stand-in for play-services-auth's HintRequest (not served on Maven Central).
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    private final CredentialPickerConfig hintPickerConfig;
    private final boolean phoneNumberIdentifierSupported;

    private HintRequest(CredentialPickerConfig hintPickerConfig, boolean phoneNumberIdentifierSupported) {
        this.hintPickerConfig = hintPickerConfig;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
    }

    public static final class Builder {
        private CredentialPickerConfig hintPickerConfig;
        private boolean phoneNumberIdentifierSupported;

        public Builder setHintPickerConfig(CredentialPickerConfig hintPickerConfig) {
            this.hintPickerConfig = hintPickerConfig;
            return this;
        }

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            this.phoneNumberIdentifierSupported = supported;
            return this;
        }

        /**
         * Builds even when no identifier type is requested, whereas the library's build throws
         * IllegalStateException then.
         */
        public HintRequest build() {
            return new HintRequest(hintPickerConfig, phoneNumberIdentifierSupported);
        }
    }
}
