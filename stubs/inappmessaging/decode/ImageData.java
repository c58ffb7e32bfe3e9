// Stand-in for Firebase In-App Messaging's ImageData model.
package inappmessaging.decode;

import android.text.TextUtils;

/**
 * Firebase's ImageData also carries an optional Bitmap; this stub keeps only the URL.
 */
public class ImageData {
    private final String imageUrl;

    public ImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static ImageDataBuilder builder() {
        return new ImageDataBuilder();
    }

    public static class ImageDataBuilder {
        private String imageUrl;

        public ImageDataBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ImageData build() {
            if (TextUtils.isEmpty(imageUrl)) {
                throw new IllegalArgumentException("ImageData model must have an imageUrl");
            }
            return new ImageData(imageUrl);
        }
    }
}
