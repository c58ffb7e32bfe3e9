// Stand-in for the SSLCommerz SDK's card payment listener (SDK not served on Maven Central), under
// the name the code uses.
package listeners;

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfo;

public interface PayWithCardListener {
    void payWithCardInfoSuccess(TransactionInfo transactionInfo);

    void payWithCardInfoFail(String errorMsg);

    void payWithCardInfoValidationError(String validationError);
}
