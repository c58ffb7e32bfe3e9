/*
 * Response message that adds a status text to the headers and body inherited from HttpMessageBase.
 */
package http;

public class HttpResponseImpl extends HttpMessageBase implements HttpResponseWriter {
    public String httpStatusMessage;

    public HttpResponseImpl() {
    }

    @Override
    public String getHttpStatusMessage() {
        // Returns null until setHttpStatusMessage has been called.
        return httpStatusMessage;
    }

    @Override
    public void setHttpStatusMessage(String httpStatusMessage) {
        this.httpStatusMessage = httpStatusMessage;
    }

    @Override
    public void setHttpStatus(short httpStatus) {
        // the status code is not stored
    }
}
