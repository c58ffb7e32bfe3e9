// Stand-in for Firebase In-App Messaging's InAppMessage model (com.google.firebase.inappmessaging.model.InAppMessage).
package inappmessaging.decode;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public abstract class InAppMessage {
    private final MessageMetadata campaignMetadata;
    private final MessageType messageType;
    private final Map<String, String> data;

    public InAppMessage(MessageMetadata campaignMetadata, MessageType messageType, Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    public MessageMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public Map<String, String> getData() {
        return data;
    }

    public abstract InAppAction getAction();

    /** The message's title; null for message types without one. */
    @Deprecated
    public TextModel getTitle() {
        return null;
    }

    /** The message's body; null for message types without one. */
    @Deprecated
    public TextModel getBody() {
        return null;
    }

    /** The message's image; null for message types without one. */
    @Deprecated
    public ImageData getImageData() {
        return null;
    }

    /** The button of the message's action, if it has one. */
    public ButtonModel getActionButton() {
        InAppAction action = getAction();
        return action == null ? null : action.getButton();
    }
}
