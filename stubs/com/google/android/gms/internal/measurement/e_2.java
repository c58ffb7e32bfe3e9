// Stand-in for measurement's obfuscated binder proxy base (BaseProxy): the remote binder and its interface descriptor.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

public class e_2 implements IInterface {
    private final IBinder remote;
    protected final String descriptor;

    protected e_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
