// Stand-in for measurement's builder of the event-parameter message (a1_2), which the copied builders take as an argument.
package app.measurement;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.r1_2;

public final class ParamBuilder extends r1_2 implements MessageLiteBuilder {
    public ParamBuilder() {
        super(a1_2.e());
    }
}
