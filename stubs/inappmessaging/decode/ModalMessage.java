// Stand-in for Firebase In-App Messaging's ModalMessage model.
package inappmessaging.decode;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Unlike Firebase's ModalMessage, which overrides equals and hashCode to compare its title, body,
 * image, action and background color, this stub keeps Object's identity equality, so two messages
 * built from the same parts are not equal.
 */
public class ModalMessage extends InAppMessage {
    private final TextModel title;
    private final TextModel body;
    private final ImageData imageData;
    private final InAppAction action;
    private final String backgroundHexColor;

    public ModalMessage(MessageMetadata metadata, TextModel title, TextModel body, ImageData imageData,
            InAppAction action, String backgroundHexColor, Map<String, String> data) {
        super(metadata, MessageType.MODAL, data);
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

    public static ModalMessageBuilder builder() {
        return new ModalMessageBuilder();
    }

    public static class ModalMessageBuilder {
        private TextModel title;
        private TextModel body;
        private ImageData imageData;
        private InAppAction action;
        private String backgroundHexColor;

        public ModalMessageBuilder setTitle(TextModel title) {
            this.title = title;
            return this;
        }

        public ModalMessageBuilder setBody(TextModel body) {
            this.body = body;
            return this;
        }

        public ModalMessageBuilder setImageData(ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public ModalMessageBuilder setAction(InAppAction action) {
            this.action = action;
            return this;
        }

        public ModalMessageBuilder setBackgroundHexColor(String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        public ModalMessage build(MessageMetadata metadata, Map<String, String> data) {
            if (action != null && action.getButton() == null) {
                throw new IllegalArgumentException("Modal model action must be null or have a button");
            }
            if (title == null) {
                throw new IllegalArgumentException("Modal model must have a title");
            }
            if (TextUtils.isEmpty(backgroundHexColor)) {
                throw new IllegalArgumentException("Modal model must have a background color");
            }
            return new ModalMessage(metadata, title, body, imageData, action, backgroundHexColor, data);
        }
    }
}
