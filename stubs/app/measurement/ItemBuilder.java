// Stand-in for measurement's builder of the event-item message (r0_2), which the copied builders take as an argument.
package app.measurement;

import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.r1_2;

public final class ItemBuilder extends r1_2 implements MessageLiteBuilder {
    public ItemBuilder() {
        super(r0_2.e());
    }
}
