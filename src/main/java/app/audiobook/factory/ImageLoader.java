/*
 * Builds a Picasso request for an image URL with a placeholder resource; the caller still has to
 * target it.
 */
package app.audiobook.factory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageLoader {
    public static RequestCreator loadImage(String imageUrl, int discImage) {
        return Picasso.get().load(imageUrl).placeholder(discImage);
    }
}
