// Stand-in for measurement's builder of the entry message (l0_2), which the copied builders take as an argument.
package app.measurement;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.r1_2;

public final class EntryBuilder extends r1_2 implements MessageLiteBuilder {
    public EntryBuilder() {
        super(l0_2.e());
    }
}
