// Stand-in for the measurement SDK's initialization parameters handed to its dynamite service.
package app.measurement;

import android.os.Bundle;

public final class MakeReviewHandler {
    public final long packageVersion;
    public final long moduleVersion;
    public final boolean dataCollectionDefault;
    public final String tag;
    public final String origin;
    public final String name;
    public final Bundle extras;
    public final String appId;

    public MakeReviewHandler(long packageVersion, long moduleVersion, boolean dataCollectionDefault, String tag,
            String origin, String name, Bundle extras, String appId) {
        this.packageVersion = packageVersion;
        this.moduleVersion = moduleVersion;
        this.dataCollectionDefault = dataCollectionDefault;
        this.tag = tag;
        this.origin = origin;
        this.name = name;
        this.extras = extras;
        this.appId = appId;
    }
}
