/*
 * Message view that also exposes the response's status text.
 */
package http;

public interface HttpStatusReader extends HttpMessage {
    String getHttpStatusMessage();
}
