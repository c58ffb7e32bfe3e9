/*
 * Combines writing the message body with reading and replacing its resource descriptor.
 */
package http;

public interface HttpResourceAccessor extends HttpContentWriter, HttpResourceReader {
    void setResourceDescriptor(String resourceDescriptor);
}
