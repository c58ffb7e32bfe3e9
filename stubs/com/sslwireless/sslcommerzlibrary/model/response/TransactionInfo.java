// Stand-in for the SSLCommerz SDK's TransactionInfo (SDK not served on Maven Central): the gateway's
// answer to a card payment request, with the page to continue on.
package com.sslwireless.sslcommerzlibrary.model.response;

public class TransactionInfo {
    private final String status;
    private final String message;
    private final Data data;

    public TransactionInfo(String status, String message, Data data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final String type;
        private final String url;

        public Data(String type, String url) {
            this.type = type;
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
