// Stand-in for a Firebase In-App Messaging campaign entry (firebase-inappmessaging is not served on Maven
// Central), under the name the code uses.
package campaign;

public class CampaignEntry {
    private final long expirationEpochTimestampMillis;

    public CampaignEntry(long expirationEpochTimestampMillis) {
        this.expirationEpochTimestampMillis = expirationEpochTimestampMillis;
    }

    public long getExpirationEpochTimestampMillis() {
        return expirationEpochTimestampMillis;
    }
}
