/*
 * Wraps an IBinder as an IStringProvider by passing the binder and the interface descriptor string
 * to the e_2 superclass constructor.
 */
package app.measurement;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.e_2;

/**
 * Proxy for com.google.android.gms.measurement.api.internal.IStringProvider.
 */
public final class StringProviderProxy extends e_2 implements IStringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
