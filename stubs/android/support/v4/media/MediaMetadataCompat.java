// Stand-in for android.support.v4.media (androidx.media:media, not served): only the members the app calls.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = "android.media.metadata.TITLE";
    public static final String METADATA_KEY_ARTIST = "android.media.metadata.ARTIST";
    public static final String METADATA_KEY_DURATION = "android.media.metadata.DURATION";

    final Bundle bundle;

    MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public long getLong(String key) {
        return bundle.getLong(key, 0);
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * Any key is stored as given, unlike the library's builder, which throws
         * IllegalArgumentException when a known key gets the wrong value type.
         */
        public Builder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(bundle);
        }
    }
}
