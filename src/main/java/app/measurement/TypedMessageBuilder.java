/*
 * Builder whose starting message is chosen by an integer type code.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.e1_2;

public final class TypedMessageBuilder extends com.google.android.gms.internal.measurement.r1_2 implements SchemaSource {

    public TypedMessageBuilder(int type) {
        // Codes 1 through 8 select k0_2, n0_2, o0_2, u0_2, b1_2, c1_2, d1_2 and e1_2 in that
        // order, and any other code, including 0 or a negative one, falls back to i0_2; for
        // example, type 4 starts from u0_2.e().
        super(type == 1 ? com.google.android.gms.internal.measurement.k0_2.e() :
				type == 2 ? com.google.android.gms.internal.measurement.n0_2.e() :
				type == 3 ? com.google.android.gms.internal.measurement.o0_2.e() :
				type == 4 ? com.google.android.gms.internal.measurement.u0_2.e() :
				type == 5 ? com.google.android.gms.internal.measurement.b1_2.e() :
				type == 6 ? com.google.android.gms.internal.measurement.c1_2.e() :
				type == 7 ? com.google.android.gms.internal.measurement.d1_2.e() :
				type == 8 ? e1_2.e() :
				com.google.android.gms.internal.measurement.i0_2.e());
	}
}
