/*
 * Reports a message's descriptor, its field count and whether it has extensions.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.s_2;

public interface MessageInfo {
  boolean hasExtensions();
  s_2 getDescriptor();
  int getFieldCount();
}
