// Stand-in for Firebase In-App Messaging's ImageOnlyMessage model.
package inappmessaging.decode;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Firebase's ImageOnlyMessage overrides equals and hashCode to compare by content; this stub does
 * not, so two messages are equal only if they are the same object.
 */
public class ImageOnlyMessage extends InAppMessage {
    private final ImageData imageData;
    private final InAppAction action;

    public ImageOnlyMessage(MessageMetadata metadata, ImageData imageData, InAppAction action, Map<String, String> data) {
        super(metadata, MessageType.IMAGE_ONLY, data);
        this.imageData = imageData;
        this.action = action;
    }

    public ImageData getImageData() {
        return imageData;
    }

    @Override
    public InAppAction getAction() {
        return action;
    }

    public static ImageOnlyMessageBuilder builder() {
        return new ImageOnlyMessageBuilder();
    }

    public static class ImageOnlyMessageBuilder {
        private ImageData imageData;
        private InAppAction action;

        public ImageOnlyMessageBuilder setImageData(ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public ImageOnlyMessageBuilder setAction(InAppAction action) {
            this.action = action;
            return this;
        }

        public ImageOnlyMessage build(MessageMetadata metadata, Map<String, String> data) {
            if (imageData == null) {
                throw new IllegalArgumentException("ImageOnly model must have image data");
            }
            return new ImageOnlyMessage(metadata, imageData, action, data);
        }
    }
}
