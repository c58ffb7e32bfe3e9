/*
 * Computes an extra PendingIntent flag value once, at class load, from the platform level, and
 * offers a helper that builds broadcast PendingIntents.
 */
package app.measurement;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentFlags {

    public static PendingIntent createBroadcast(Context context, int i, Intent intent, int i2) {
        return PendingIntent.getBroadcast(context, 0, intent, i2);
    }

    static {
		
		int flags = 0;
		
		
        // API 31 and higher always get the nonzero value; below API 30 it stays 0.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codename = Build.VERSION.CODENAME;
            // On API 30 the value is set only for a one-letter preview codename from S to Z; a
            // release codename such as REL leaves it 0.
            if (codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z') {
                flags = 33554432;
            }
        }
		
        mutabilityFlags = flags;
    }
	
	public static final int mutabilityFlags;
	
	
}
