// Stand-in for Firebase In-App Messaging's campaign cache eligibility check (firebase-inappmessaging is
// not served on Maven Central), under the name the code uses: the application and a clock.
package inappmessaging;

import android.app.Application;

public class CampaignEligibilityChecker {
    public final Application application;
    public final Clock clock = new Clock();

    public CampaignEligibilityChecker(Application application) {
        this.application = application;
    }

    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
