// Stand-in for the measurement SDK's client core (AppMeasurementSdk's internal): its task executor, the dynamite
// service it talks to (none without Play services), and its error log.
package app.measurement;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsExecutor {
    public final String tag = "FA";
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    public volatile IAppMeasurementDynamiteService service;

    public static boolean isValid(String origin, String name) {
        return origin != null && name != null;
    }

    public IAppMeasurementDynamiteService connectToService(Context context, boolean loadRemote) {
        return null;
    }

    public void logException(Exception e, boolean fatal, boolean report) {
        Log.w(tag, "Error with data collection. Data lost.", e);
    }
}
