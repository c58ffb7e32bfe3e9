/*
 * Read-only view of an HTTP message: its body bytes, header lookup by name, and iteration over
 * header names.
 */
package http;

import java.util.Iterator;

public interface HttpMessage {
    byte[] getContent();
    String getFieldValue(String field);
    boolean hasFieldValue(String field);
    Iterator<String> iterateHttpFields();
}
