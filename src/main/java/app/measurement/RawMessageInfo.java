/*
 * Holds a default message, an info string and an object array. The constructor decodes a flags
 * integer from the start of the info string, and isProto2 and getSyntax test bits of it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;

public final class RawMessageInfo implements MessageInfo {
   public final u1_2 defaultInstance;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public RawMessageInfo(u1_2 msg, String info, Object[] objects) {
      this.defaultInstance = msg;
      this.info = info;
      this.objects = objects;
      int i = 1;
      // An empty info string throws StringIndexOutOfBoundsException here.
      char c = info.charAt(0);
      if(c < '\ud800') {
         this.flags = c;
      } else {
         // Chars at or above 0xD800 carry 13 bits each; the first char below 0xD800 ends the value.
         int result = c & 8191;
         int shift = 13;

         while(true) {
            c = info.charAt(i++);
            if(c < '\ud800') {
               this.flags = result | c << shift;
               break;
            }

            result |= (c & 8191) << shift;
            shift += 13;
         }
      }

   }

   @Override
   public final u1_2 getDefaultInstance() {
      return this.defaultInstance;
   }

   @Override
   public final boolean isProto2() {
      // Bit 1 of flags decides isProto2.
      return (this.flags & 2) == 2;
   }

   @Override
   public final int getSyntax() {
      // Bit 0 set gives syntax 1; bit 0 clear gives 2.
      return (this.flags & 1) == 1?1:2;
   }
}
