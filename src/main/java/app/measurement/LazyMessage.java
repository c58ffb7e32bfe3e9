/*
 * Holds a message as bytes, as a parsed u1_2, or both. The fields are volatile so that writes are
 * seen across threads. getLazyValue fills bytes on demand under double-checked locking, setValue
 * keeps only the first message, and equals may call setValue on either object. As a result,
 * comparing two instances can change their fields.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.zzkj;

public class LazyMessage {
   public volatile k1_2 bytes;
   public volatile u1_2 message;

   static {
      // The returned registry is discarded; only the call itself runs during class initialization.
      ExtensionRegistry.getDefaultInstance();
   }

   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof LazyMessage)) {
         return false;
      } else {
         LazyMessage other = (LazyMessage)obj;
         SchemaSource schema = this.message;
         SchemaSource otherSchema = other.message;
         // With no message on either side, equality falls back to comparing bytes, which
         // getLazyValue computes if needed.
         if(schema == null && otherSchema == null) {
            return this.getLazyValue().equals(other.getLazyValue());
         } else if(schema != null && otherSchema != null) {
            return schema.equals(otherSchema);
         } else {
            // Only one side has a message, so the other side gets one from zzbJ and then the two
            // messages are compared.
            if(schema != null) {
               other.setValue(schema.zzbJ());
               return schema.equals(other.message);
            } else {
               this.setValue(otherSchema.zzbJ());
               return this.message.equals(otherSchema);
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashes equal for objects that compare equal, whichever form each one
      // holds.
      return 1;
   }

   /**
    * Bytes take priority over the message; with neither set, the size is 0.
    */
   public final int getSize() {
      if(this.bytes != null) {
         return ((j1_2)this.bytes).s.length;
      } else {
         return this.message != null?this.message.zzbr():0;
      }
   }

   /**
    * The first check avoids the lock; the second, inside the lock, stops two threads from both
    * filling bytes.
    */
   public final k1_2 getLazyValue() {
      if(this.bytes != null) {
         return this.bytes;
      } else {
         synchronized(this) {
            if(this.bytes != null) {
               return this.bytes;
            }

            if(this.message == null) {
               // With no message, bytes become k1_2.r, so later calls return at the unlocked
               // check.
               this.bytes = k1_2.r;
            } else {
               this.bytes = this.message.zzbn();
            }

            return this.bytes;
         }
      }
   }

   /**
    * Once a message is set, later calls return early and change neither field.
    */
   public final void setValue(u1_2 description) {
      if(this.message != null) {
         return;
      }

      synchronized(this) {
         if(this.message == null) {
            // Both paths store the message together with empty bytes.
            try {
               if(false) {
                  throw (zzkj)null;
               }

               this.message = description;
               this.bytes = k1_2.r;
            } catch (zzkj ignored) {
               this.message = description;
               this.bytes = k1_2.r;
            }
         }
      }
   }
}
