/*
 * Response view that can set the body, a numeric status and a status text, and read the status
 * text back.
 */
package http;

public interface HttpResponseWriter extends HttpContentWriter, HttpStatusReader {
    void setHttpStatus(short httpStatus);

    void setHttpStatusMessage(String httpStatusMessage);
}
