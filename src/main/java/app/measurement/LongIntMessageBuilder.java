/*
 * Fluent builder over a q0_2 message with one long setter and one int setter. Each setter calls
 * zzaC once when s is true, clears s, applies a static q0_2 setter to r and returns this.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r1_2;

public final class LongIntMessageBuilder extends r1_2 implements SchemaSource {
   public LongIntMessageBuilder() {
      super(q0_2.e());
   }

   public final LongIntMessageBuilder setLongValue(long value) {
      if(s) {
         this.zzaC();
         s = false;
      }

      q0_2.g((q0_2)r, value);
      return this;
   }

   public final LongIntMessageBuilder setIntValue(int value) {
      if(s) {
         this.zzaC();
         s = false;
      }

      q0_2.f((q0_2)r, value);
      return this;
   }

   /**
    * The h1_2 argument is ignored; this starts from the same q0_2.e() instance as the no-argument
    * constructor.
    */
   public LongIntMessageBuilder(h1_2 unused) {
      super(q0_2.e());
   }
}
