// Stand-in for Firebase In-App Messaging's MessagesProto (generated protobuf-lite messages of a campaign's content):
// unset strings read as "", unset messages as their default instance, has* tells whether a message field was set.
package com.google.firebase.inappmessaging;

import java.util.Objects;

public final class MessagesProto {
    private MessagesProto() {}

    public static final class Text {
        private static final Text DEFAULT_INSTANCE = new Text();
        private String text = "";
        private String hexColor = "";

        public static Text getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getText() {
            return text;
        }

        public String getHexColor() {
            return hexColor;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Text)) {
                return false;
            }
            Text that = (Text) o;
            return Objects.equals(text, that.text) && Objects.equals(hexColor, that.hexColor);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, hexColor);
        }

        public static final class Builder {
            private final Text message = new Text();

            public Builder setText(String value) {
                message.text = Objects.requireNonNull(value);
                return this;
            }

            public Builder setHexColor(String value) {
                message.hexColor = Objects.requireNonNull(value);
                return this;
            }

            /**
             * build() hands back the very object this builder has been filling, not a frozen copy
             * as generated protobuf-lite code does. A setter called on the builder after build()
             * therefore changes the Text already returned, and calling build() twice gives the
             * same instance.
             */
            public Text build() {
                return message;
            }
        }
    }

    public static final class Button {
        private static final Button DEFAULT_INSTANCE = new Button();
        private Text text;
        private String buttonHexColor = "";

        public static Button getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Text getText() {
            return text != null ? text : Text.getDefaultInstance();
        }

        public boolean hasText() {
            return text != null;
        }

        public String getButtonHexColor() {
            return buttonHexColor;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Button)) {
                return false;
            }
            Button that = (Button) o;
            return Objects.equals(text, that.text) && Objects.equals(buttonHexColor, that.buttonHexColor);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, buttonHexColor);
        }

        public static final class Builder {
            private final Button message = new Button();

            public Builder setText(Text value) {
                message.text = Objects.requireNonNull(value);
                return this;
            }

            public Builder setButtonHexColor(String value) {
                message.buttonHexColor = Objects.requireNonNull(value);
                return this;
            }

            public Button build() {
                return message;
            }
        }
    }

    public static final class Action {
        private static final Action DEFAULT_INSTANCE = new Action();
        private String actionUrl = "";

        public static Action getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getActionUrl() {
            return actionUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Action)) {
                return false;
            }
            Action that = (Action) o;
            return Objects.equals(actionUrl, that.actionUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(actionUrl);
        }

        public static final class Builder {
            private final Action message = new Action();

            public Builder setActionUrl(String value) {
                message.actionUrl = Objects.requireNonNull(value);
                return this;
            }

            /**
             * This also returns the builder's own object, so an Action passed to a banner, modal,
             * image-only or card setAction stays mutable through this builder, and the enclosing
             * message's equals and hashCode change with it.
             */
            public Action build() {
                return message;
            }
        }
    }

    public static final class BannerMessage {
        private static final BannerMessage DEFAULT_INSTANCE = new BannerMessage();
        private Text title;
        private Text body;
        private String imageUrl = "";
        private String backgroundHexColor = "";
        private Action action;

        public static BannerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public boolean hasAction() {
            return action != null;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof BannerMessage)) {
                return false;
            }
            BannerMessage that = (BannerMessage) o;
            return Objects.equals(title, that.title) && Objects.equals(body, that.body) && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(backgroundHexColor, that.backgroundHexColor) && Objects.equals(action, that.action);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, body, imageUrl, backgroundHexColor, action);
        }

        public static final class Builder {
            private final BannerMessage message = new BannerMessage();

            public Builder setTitle(Text value) {
                message.title = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBody(Text value) {
                message.body = Objects.requireNonNull(value);
                return this;
            }

            public Builder setImageUrl(String value) {
                message.imageUrl = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBackgroundHexColor(String value) {
                message.backgroundHexColor = Objects.requireNonNull(value);
                return this;
            }

            public Builder setAction(Action value) {
                message.action = Objects.requireNonNull(value);
                return this;
            }

            /**
             * Because the returned message stays mutable through its builder, a BannerMessage used
             * as a HashSet element or map key can become unreachable if the builder is used again;
             * generated messages are immutable and cannot.
             */
            public BannerMessage build() {
                return message;
            }
        }
    }

    public static final class ModalMessage {
        private static final ModalMessage DEFAULT_INSTANCE = new ModalMessage();
        private Text title;
        private Text body;
        private String imageUrl = "";
        private String backgroundHexColor = "";
        private Action action;
        private Button actionButton;

        public static ModalMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public boolean hasAction() {
            return action != null;
        }

        public Button getActionButton() {
            return actionButton != null ? actionButton : Button.getDefaultInstance();
        }

        public boolean hasActionButton() {
            return actionButton != null;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ModalMessage)) {
                return false;
            }
            ModalMessage that = (ModalMessage) o;
            return Objects.equals(title, that.title) && Objects.equals(body, that.body) && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(backgroundHexColor, that.backgroundHexColor) && Objects.equals(action, that.action) && Objects.equals(actionButton, that.actionButton);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, body, imageUrl, backgroundHexColor, action, actionButton);
        }

        public static final class Builder {
            private final ModalMessage message = new ModalMessage();

            public Builder setTitle(Text value) {
                message.title = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBody(Text value) {
                message.body = Objects.requireNonNull(value);
                return this;
            }

            public Builder setImageUrl(String value) {
                message.imageUrl = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBackgroundHexColor(String value) {
                message.backgroundHexColor = Objects.requireNonNull(value);
                return this;
            }

            public Builder setAction(Action value) {
                message.action = Objects.requireNonNull(value);
                return this;
            }

            public Builder setActionButton(Button value) {
                message.actionButton = Objects.requireNonNull(value);
                return this;
            }

            public ModalMessage build() {
                return message;
            }
        }
    }

    public static final class ImageOnlyMessage {
        private static final ImageOnlyMessage DEFAULT_INSTANCE = new ImageOnlyMessage();
        private String imageUrl = "";
        private Action action;

        public static ImageOnlyMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public boolean hasAction() {
            return action != null;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ImageOnlyMessage)) {
                return false;
            }
            ImageOnlyMessage that = (ImageOnlyMessage) o;
            return Objects.equals(imageUrl, that.imageUrl) && Objects.equals(action, that.action);
        }

        @Override
        public int hashCode() {
            return Objects.hash(imageUrl, action);
        }

        public static final class Builder {
            private final ImageOnlyMessage message = new ImageOnlyMessage();

            public Builder setImageUrl(String value) {
                message.imageUrl = Objects.requireNonNull(value);
                return this;
            }

            public Builder setAction(Action value) {
                message.action = Objects.requireNonNull(value);
                return this;
            }

            public ImageOnlyMessage build() {
                return message;
            }
        }
    }

    public static final class CardMessage {
        private static final CardMessage DEFAULT_INSTANCE = new CardMessage();
        private Text title;
        private Text body;
        private String backgroundHexColor = "";
        private String portraitImageUrl = "";
        private String landscapeImageUrl = "";
        private Action primaryAction;
        private Button primaryActionButton;
        private Action secondaryAction;
        private Button secondaryActionButton;

        public static CardMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public String getPortraitImageUrl() {
            return portraitImageUrl;
        }

        public String getLandscapeImageUrl() {
            return landscapeImageUrl;
        }

        public Action getPrimaryAction() {
            return primaryAction != null ? primaryAction : Action.getDefaultInstance();
        }

        public boolean hasPrimaryAction() {
            return primaryAction != null;
        }

        public Button getPrimaryActionButton() {
            return primaryActionButton != null ? primaryActionButton : Button.getDefaultInstance();
        }

        public boolean hasPrimaryActionButton() {
            return primaryActionButton != null;
        }

        public Action getSecondaryAction() {
            return secondaryAction != null ? secondaryAction : Action.getDefaultInstance();
        }

        public boolean hasSecondaryAction() {
            return secondaryAction != null;
        }

        public Button getSecondaryActionButton() {
            return secondaryActionButton != null ? secondaryActionButton : Button.getDefaultInstance();
        }

        public boolean hasSecondaryActionButton() {
            return secondaryActionButton != null;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardMessage)) {
                return false;
            }
            CardMessage that = (CardMessage) o;
            return Objects.equals(title, that.title) && Objects.equals(body, that.body) && Objects.equals(backgroundHexColor, that.backgroundHexColor) && Objects.equals(portraitImageUrl, that.portraitImageUrl) && Objects.equals(landscapeImageUrl, that.landscapeImageUrl) && Objects.equals(primaryAction, that.primaryAction) && Objects.equals(primaryActionButton, that.primaryActionButton) && Objects.equals(secondaryAction, that.secondaryAction) && Objects.equals(secondaryActionButton, that.secondaryActionButton);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, body, backgroundHexColor, portraitImageUrl, landscapeImageUrl, primaryAction, primaryActionButton, secondaryAction, secondaryActionButton);
        }

        public static final class Builder {
            private final CardMessage message = new CardMessage();

            public Builder setTitle(Text value) {
                message.title = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBody(Text value) {
                message.body = Objects.requireNonNull(value);
                return this;
            }

            public Builder setBackgroundHexColor(String value) {
                message.backgroundHexColor = Objects.requireNonNull(value);
                return this;
            }

            public Builder setPortraitImageUrl(String value) {
                message.portraitImageUrl = Objects.requireNonNull(value);
                return this;
            }

            public Builder setLandscapeImageUrl(String value) {
                message.landscapeImageUrl = Objects.requireNonNull(value);
                return this;
            }

            public Builder setPrimaryAction(Action value) {
                message.primaryAction = Objects.requireNonNull(value);
                return this;
            }

            public Builder setPrimaryActionButton(Button value) {
                message.primaryActionButton = Objects.requireNonNull(value);
                return this;
            }

            public Builder setSecondaryAction(Action value) {
                message.secondaryAction = Objects.requireNonNull(value);
                return this;
            }

            public Builder setSecondaryActionButton(Button value) {
                message.secondaryActionButton = Objects.requireNonNull(value);
                return this;
            }

            public CardMessage build() {
                return message;
            }
        }
    }

    /**
     * Content overrides neither equals nor hashCode, so two Contents holding equal details compare
     * by identity, unlike the generated message, which compares by value.
     */
    public static final class Content {
        public enum MessageDetailsCase {
            BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET
        }

        private MessageDetailsCase messageDetailsCase = MessageDetailsCase.MESSAGEDETAILS_NOT_SET;
        private Object messageDetails;

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageDetailsCase getMessageDetailsCase() {
            return messageDetailsCase;
        }

        public BannerMessage getBanner() {
            return messageDetailsCase == MessageDetailsCase.BANNER ? (BannerMessage) messageDetails : BannerMessage.getDefaultInstance();
        }

        public ModalMessage getModal() {
            return messageDetailsCase == MessageDetailsCase.MODAL ? (ModalMessage) messageDetails : ModalMessage.getDefaultInstance();
        }

        public ImageOnlyMessage getImageOnly() {
            return messageDetailsCase == MessageDetailsCase.IMAGE_ONLY ? (ImageOnlyMessage) messageDetails : ImageOnlyMessage.getDefaultInstance();
        }

        public CardMessage getCard() {
            return messageDetailsCase == MessageDetailsCase.CARD ? (CardMessage) messageDetails : CardMessage.getDefaultInstance();
        }

        @Override
        public String toString() {
            // Prints only the case name, not the message fields that protobuf-lite's toString
            // lists.
            return "Content{" + messageDetailsCase + "}";
        }

        public static final class Builder {
            private final Content content = new Content();

            /**
             * Stores the value without a null check, unlike the generated setters, which throw
             * NullPointerException. A null passed to setBanner leaves the case at BANNER while
             * getBanner() returns null instead of a default instance.
             */
            private Builder set(MessageDetailsCase detailsCase, Object details) {
                content.messageDetailsCase = detailsCase;
                content.messageDetails = details;
                return this;
            }

            public Builder setBanner(BannerMessage value) {
                return set(MessageDetailsCase.BANNER, value);
            }

            public Builder setModal(ModalMessage value) {
                return set(MessageDetailsCase.MODAL, value);
            }

            public Builder setImageOnly(ImageOnlyMessage value) {
                return set(MessageDetailsCase.IMAGE_ONLY, value);
            }

            public Builder setCard(CardMessage value) {
                return set(MessageDetailsCase.CARD, value);
            }

            /**
             * Returns the builder's own Content, so a later setCard on this builder switches the
             * case and details of the Content already built.
             */
            public Content build() {
                return content;
            }
        }
    }
}
