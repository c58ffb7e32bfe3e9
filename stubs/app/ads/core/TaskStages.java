// Stand-in for the Mobile Ads SDK's pair of pipeline stages a component runs between.
package app.ads.core;

import com.google.android.gms.internal.ads.nk_2;

public class TaskStages {
    public final nk_2 from;
    public final nk_2 to;

    public TaskStages(nk_2 from, nk_2 to) {
        this.from = from;
        this.to = to;
    }
}
