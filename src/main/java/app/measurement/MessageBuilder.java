/*
 * Builder that starts from j0_2.e(). setString first calls zzaC and clears the s flag when that
 * flag is set. It then passes the string to j0_2.f along with the current message r.
 */
package app.measurement;

public final class MessageBuilder extends com.google.android.gms.internal.measurement.r1_2 implements SchemaSource {

    public MessageBuilder() {
        super(com.google.android.gms.internal.measurement.j0_2.e());
    }

    public MessageBuilder setString(String str) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.j0_2.f((com.google.android.gms.internal.measurement.j0_2) r, str);
        return this;
    }

    public MessageBuilder(com.google.android.gms.internal.measurement.h1_2 marker) {
        super(com.google.android.gms.internal.measurement.j0_2.e());
    }
}
