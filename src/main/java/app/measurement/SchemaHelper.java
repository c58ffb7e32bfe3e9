/*
 * Abstract hooks for reading, detecting and clearing message extensions; MessageSchemaFactory
 * passes its LITE or FULL instance into schemas.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.u1_2;

public abstract class SchemaHelper {
    public abstract p1_2 getExtensions(Object obj);

    public abstract boolean isExtendable(u1_2 message);

    public abstract void clearExtensions(Object obj);
}
