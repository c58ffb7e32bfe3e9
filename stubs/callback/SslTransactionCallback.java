// Stand-in for the SSLCommerz SDK's transaction response listener (SDK not served on Maven
// Central), under the name the checkout uses.
package callback;

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

public interface SslTransactionCallback {
    void transactionSuccess(TransactionInfoModel transactionInfoModel);

    void transactionFail(String s);

    void merchantValidationError(String s);
}
