/*
 * Abstract message base that sets unknownFields from p1_2.zza() when each instance is constructed.
 */
package app.measurement;

public abstract class BaseMessage extends com.google.android.gms.internal.measurement.s1_2 implements SchemaSource {

    public final com.google.android.gms.internal.measurement.p1_2 unknownFields;

    public BaseMessage() {
        this.unknownFields = com.google.android.gms.internal.measurement.p1_2.zza();
    }
}
