// Stand-in for Firebase In-App Messaging's metrics logger client (firebase-inappmessaging is not
// served on Maven Central), under the name the code uses. There is no analytics backend here:
// test messages are skipped as the real client does, and impressions are only counted.
package inappmessaging;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import inappmessaging.decode.InAppAction;
import inappmessaging.decode.InAppMessage;

public class DriveWarningListener {
    public interface Callback {
    }

    public final Installations installations = new Installations();
    public final ImpressionDetector impressionDetector = new ImpressionDetector();
    public final List<String> loggedEvents = new ArrayList<>();

    public boolean shouldSkipLogging(InAppMessage inAppMessage) {
        return inAppMessage.getCampaignMetadata() == null || inAppMessage.getCampaignMetadata().getIsTestMessage();
    }

    public boolean hasAction(InAppAction action) {
        return action != null && !TextUtils.isEmpty(action.getActionUrl());
    }

    public void logEvent(InAppMessage inAppMessage, String event, boolean withoutAction) {
        loggedEvents.add(event);
    }

    public static class Installations {
        public Task<String> getId() {
            return Tasks.forResult("");
        }
    }

    public static class ImpressionDetector {
        public int impressions;

        public void impressionDetected(InAppMessage inAppMessage) {
            impressions++;
        }
    }
}
