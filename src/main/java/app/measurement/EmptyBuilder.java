/*
 * Builder seeded with the instance returned by s0_2.e(); the h1_2 constructor argument is ignored.
 */
package app.measurement;

public final class EmptyBuilder extends com.google.android.gms.internal.measurement.r1_2 implements SchemaSource {
    public EmptyBuilder(com.google.android.gms.internal.measurement.h1_2 marker) {
        super(com.google.android.gms.internal.measurement.s0_2.e());
    }
}
