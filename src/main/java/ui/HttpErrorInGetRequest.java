package ui;

/**
 * Failure value of a GET request posted in place of a result; isInternetError tells a missing
 * connection apart from an error answer of the server.
 */
public class HttpErrorInGetRequest {
    private final boolean internetError;

    public HttpErrorInGetRequest(boolean internetError) {
        this.internetError = internetError;
    }

    public boolean isInternetError() {
        return internetError;
    }
}
