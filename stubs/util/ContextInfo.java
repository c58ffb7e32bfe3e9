// Stand-in for the measurement SDK's app-id reader: the google_app_id string resource of the app, if it has one.
package util;

import android.content.Context;

public final class ContextInfo {
    private ContextInfo() {}

    public static String read(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
