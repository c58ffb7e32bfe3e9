package app.measurement;

import android.os.IInterface;

/**
 * Binder interface com.google.android.gms.measurement.api.internal.IStringProvider.
 */
public interface IStringProvider extends IInterface {
}
