/*
 * Runs through the owner to connect it to the measurement service, then initializes that service
 * with the context, extras, module versions and, when valid, the origin, name and tag. The
 * connection is stored in owner.service, which ServiceCall reads through checkNotNull, so this
 * task has to succeed before those calls can run. Any exception from connecting, looking up
 * versions or initializing goes to the owner's logException and is not rethrown.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import util.ContextInfo;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ConnectTask extends com.google.android.gms.internal.measurement.e0_2 {
    public final Context context;
    public final Bundle extras;
    public final String name;
    public final String origin;
    public final AnalyticsExecutor owner;

    public ConnectTask(AnalyticsExecutor owner, String origin, String name, Context context, Bundle bundle) {
        super(owner, true);
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.context = context;
        this.extras = bundle;
    }

    @Override
    public final void zza() {
        String name = null;
        String origin = null;
        String tag = null;
        try {
            // Name, origin and tag are passed on only when isValid accepts this origin and name
            // pair; otherwise all three reach the handler as null.
            if (AnalyticsExecutor.isValid(this.origin, this.name)) {
                name = this.name;
                origin = this.origin;
                tag = this.owner.tag;
            }
            com.google.android.gms.common.internal.Preconditions.checkNotNull(this.context);

            // The result is stored on the owner before the null check, so a failed connection
            // leaves owner.service null for later tasks.
            this.owner.service = this.owner.connectToService(this.context, true);
            if (this.owner.service == null) {
                Log.w(this.owner.tag, "Failed to connect to measurement client.");
                return;
            } else {
                int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
                int remoteVersion = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite");
                // The higher of the two module versions is reported. For example, local 5 and
                // remote 7 gives 7, with the older-remote flag false because 7 is not less than 5.
                int max = Math.max(localVersion, remoteVersion);
                MakeReviewHandler makeReviewHandler = new MakeReviewHandler(
                        60000L,
                        max,
                        remoteVersion < localVersion,
                        tag,
                        origin,
                        name,
                        this.extras,
                        ContextInfo.read(this.context));
                // The context is wrapped with ObjectWrapper before it is handed to the service.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.owner.service)
                        .initialize(ObjectWrapper.wrap(this.context), makeReviewHandler, q);
                return;
            }
        } catch (Exception e) {
            this.owner.logException(e, true, false);
            return;
        }
    }
}
