// Stand-in for play-services-base's BaseImplementation.ApiMethodImpl (obfuscated b_2): one API call queued for a
// client; it knows its client key, runs against the client, or ends with a failed status.
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;

import app.apiclient.ApiCallTracker;

public abstract class b_2<R extends Result, A extends a_2.b_2> {
    private final a_2.c_2<?> clientKey;
    public ApiCallTracker.ReleaseCallback releaseCallback;
    public Status failedResult;

    protected b_2(a_2.c_2<?> clientKey) {
        this.clientKey = clientKey;
    }

    public final a_2.c_2<?> getClientKey() {
        return clientKey;
    }

    public final void zan(ApiCallTracker.ReleaseCallback callback) {
        this.releaseCallback = callback;
    }

    protected abstract void doExecute(a_2.b_2 client) throws DeadObjectException;

    public final void run(a_2.b_2 client) throws DeadObjectException {
        doExecute(client);
    }

    public final void setFailedResult(Status status) {
        this.failedResult = status;
        if (releaseCallback != null) {
            releaseCallback.release(this);
        }
    }
}
