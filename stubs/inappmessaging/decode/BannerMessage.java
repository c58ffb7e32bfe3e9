// Stand-in for Firebase In-App Messaging's BannerMessage model.
package inappmessaging.decode;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Keeps a banner's fields, and its builder checks them as Firebase's BannerMessage does. It
 * overrides neither equals nor hashCode, unlike Firebase's model, so two banners with the same
 * content compare unequal here.
 */
public class BannerMessage extends InAppMessage {
    private final TextModel title;
    private final TextModel body;
    private final ImageData imageData;
    private final InAppAction action;
    private final String backgroundHexColor;

    public BannerMessage(MessageMetadata metadata, TextModel title, TextModel body, ImageData imageData,
            InAppAction action, String backgroundHexColor, Map<String, String> data) {
        super(metadata, MessageType.BANNER, data);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
        this.backgroundHexColor = backgroundHexColor;
    }

    public TextModel getTitle() {
        return title;
    }

    public TextModel getBody() {
        return body;
    }

    public ImageData getImageData() {
        return imageData;
    }

    @Override
    public InAppAction getAction() {
        return action;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public static BannerMessageBuilder builder() {
        return new BannerMessageBuilder();
    }

    public static class BannerMessageBuilder {
        private TextModel title;
        private TextModel body;
        private ImageData imageData;
        private InAppAction action;
        private String backgroundHexColor;

        public BannerMessageBuilder setTitle(TextModel title) {
            this.title = title;
            return this;
        }

        public BannerMessageBuilder setBody(TextModel body) {
            this.body = body;
            return this;
        }

        public BannerMessageBuilder setImageData(ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public BannerMessageBuilder setAction(InAppAction action) {
            this.action = action;
            return this;
        }

        public BannerMessageBuilder setBackgroundHexColor(String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        public BannerMessage build(MessageMetadata metadata, Map<String, String> data) {
            if (title == null) {
                throw new IllegalArgumentException("Banner model must have a title");
            }
            if (TextUtils.isEmpty(backgroundHexColor)) {
                throw new IllegalArgumentException("Banner model must have a background color");
            }
            return new BannerMessage(metadata, title, body, imageData, action, backgroundHexColor, data);
        }
    }
}
