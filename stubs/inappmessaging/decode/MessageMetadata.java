// Stand-in for Firebase In-App Messaging's CampaignMetadata (com.google.firebase.inappmessaging.model.CampaignMetadata).
package inappmessaging.decode;

public class MessageMetadata {
    private final String campaignId;
    private final String campaignName;
    private final boolean isTestMessage;

    public MessageMetadata(String campaignId, String campaignName, boolean isTestMessage) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.isTestMessage = isTestMessage;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public boolean getIsTestMessage() {
        return isTestMessage;
    }
}
