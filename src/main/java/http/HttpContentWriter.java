/*
 * Adds replacement of the body bytes to the read-only message view.
 */
package http;

public interface HttpContentWriter extends HttpMessage {
    void setContent(byte[] content);
}
