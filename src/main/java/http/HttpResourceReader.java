/*
 * Message view that also exposes the resource descriptor the message refers to.
 */
package http;

public interface HttpResourceReader extends HttpMessage {
    String getResourceDescriptor();
}
