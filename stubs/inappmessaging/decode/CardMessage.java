// Stand-in for Firebase In-App Messaging's CardMessage model.
package inappmessaging.decode;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Keeps a card's fields, and its builder applies Firebase's CardMessage checks in the same order.
 * It overrides neither equals nor hashCode, unlike Firebase's model, which compares cards field by
 * field. Here two cards with the same title, actions, images and color are unequal unless they are
 * the same object.
 */
public class CardMessage extends InAppMessage {
    private final TextModel title;
    private final TextModel body;
    private final String backgroundHexColor;
    private final InAppAction primaryAction;
    private final InAppAction secondaryAction;
    private final ImageData portraitImageData;
    private final ImageData landscapeImageData;

    public CardMessage(MessageMetadata metadata, TextModel title, TextModel body, String backgroundHexColor,
            InAppAction primaryAction, InAppAction secondaryAction, ImageData portraitImageData,
            ImageData landscapeImageData, Map<String, String> data) {
        super(metadata, MessageType.CARD, data);
        this.title = title;
        this.body = body;
        this.backgroundHexColor = backgroundHexColor;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.portraitImageData = portraitImageData;
        this.landscapeImageData = landscapeImageData;
    }

    public TextModel getTitle() {
        return title;
    }

    public TextModel getBody() {
        return body;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public InAppAction getPrimaryAction() {
        return primaryAction;
    }

    public InAppAction getSecondaryAction() {
        return secondaryAction;
    }

    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }

    /** A card's main action is its primary one. */
    @Override
    public InAppAction getAction() {
        return primaryAction;
    }

    public static CardMessageBuilder builder() {
        return new CardMessageBuilder();
    }

    public static class CardMessageBuilder {
        private TextModel title;
        private TextModel body;
        private String backgroundHexColor;
        private InAppAction primaryAction;
        private InAppAction secondaryAction;
        private ImageData portraitImageData;
        private ImageData landscapeImageData;

        public CardMessageBuilder setTitle(TextModel title) {
            this.title = title;
            return this;
        }

        public CardMessageBuilder setBody(TextModel body) {
            this.body = body;
            return this;
        }

        public CardMessageBuilder setBackgroundHexColor(String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        public CardMessageBuilder setPrimaryAction(InAppAction primaryAction) {
            this.primaryAction = primaryAction;
            return this;
        }

        public CardMessageBuilder setSecondaryAction(InAppAction secondaryAction) {
            this.secondaryAction = secondaryAction;
            return this;
        }

        public CardMessageBuilder setPortraitImageData(ImageData portraitImageData) {
            this.portraitImageData = portraitImageData;
            return this;
        }

        public CardMessageBuilder setLandscapeImageData(ImageData landscapeImageData) {
            this.landscapeImageData = landscapeImageData;
            return this;
        }

        public CardMessage build(MessageMetadata metadata, Map<String, String> data) {
            if (primaryAction == null) {
                throw new IllegalArgumentException("Card model must have a primary action");
            }
            if (primaryAction.getButton() == null) {
                throw new IllegalArgumentException("Card model must have a primary action button");
            }
            if (secondaryAction != null && secondaryAction.getButton() == null) {
                throw new IllegalArgumentException("Card model secondary action must be null or have a button");
            }
            if (title == null) {
                throw new IllegalArgumentException("Card model must have a title");
            }
            if (portraitImageData == null && landscapeImageData == null) {
                throw new IllegalArgumentException("Card model must have at least one image");
            }
            if (TextUtils.isEmpty(backgroundHexColor)) {
                throw new IllegalArgumentException("Card model must have a background color");
            }
            return new CardMessage(metadata, title, body, backgroundHexColor, primaryAction, secondaryAction,
                    portraitImageData, landscapeImageData, data);
        }
    }
}
