// Stand-in for the Mobile Ads SDK's Dagger module providing the ad session.
package app.ads.core;

import com.google.android.gms.internal.ads.xj_2;

public class SessionModule implements InstanceProvider<xj_2> {
    private final xj_2 session;

    public SessionModule(xj_2 session) {
        this.session = session;
    }

    public xj_2 session() {
        return session;
    }

    @Override
    public xj_2 get() {
        return session;
    }
}
