/*
 * Fluent builder over a p0_2 message. Each setter first calls zzaC when s is true and then clears
 * s, so zzaC runs at most once before the next write. It then applies one static p0_2 setter to r
 * and returns this so calls can be chained.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.y0_2;

public final class ConfigBuilder extends r1_2 implements SchemaSource {
   public ConfigBuilder() {
      super(p0_2.e());
   }

   public final ConfigBuilder setIntValue(int value) {
      if(s) {
         this.zzaC();
         s = false;
      }

      p0_2.f((p0_2)r, value);
      return this;
   }

   public final ConfigBuilder setNestedValue(ListBuilder description) {
      if(s) {
         this.zzaC();
         s = false;
      }

      // The ListBuilder is converted with zzay and cast to y0_2 before it is stored, so a builder
      // passed in has no effect after this call.
      p0_2.g((p0_2)r, (y0_2)description.zzay());
      return this;
   }

   public final ConfigBuilder setBoolValue(boolean value) {
      if(s) {
         this.zzaC();
         s = false;
      }

      p0_2.i((p0_2)r, value);
      return this;
   }

   public final ConfigBuilder setNestedMessage(y0_2 message) {
      if(s) {
         this.zzaC();
         s = false;
      }

      p0_2.h((p0_2)r, message);
      return this;
   }

   /**
    * The h1_2 argument is ignored; this starts from the same p0_2.e() instance as the no-argument
    * constructor.
    */
   public ConfigBuilder(h1_2 unused) {
      super(p0_2.e());
   }
}
