/*
 * Builder over a z0_2 message that appends int values one at a time or from an Iterable. When flag
 * s is set, a write first calls zzaC() and clears s, so later writes skip that call until s is set
 * again.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.z0_2;

public final class EventBatchBuilder extends r1_2 implements MessageLiteBuilder {
  public EventBatchBuilder() {
    super(z0_2.e());
  }

  public final EventBatchBuilder addValue(int i) {
    if (s) {
      zzaC();
      s = false;
    }
    z0_2.f((z0_2) r, i);
    return this;
  }

  public final EventBatchBuilder addAll(Iterable iterable) {
    if (s) {
      zzaC();
      s = false;
    }
    z0_2.g((z0_2) r, iterable);
    return this;
  }

  public EventBatchBuilder(h1_2 marker) {
    super(z0_2.e());
  }
}
