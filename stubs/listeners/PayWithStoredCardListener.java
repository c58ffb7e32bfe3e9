// Stand-in for the SSLCommerz SDK's stored-card payment listener (SDK not served on Maven Central),
// under the name the code uses.
package listeners;

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfo;

public interface PayWithStoredCardListener {
    void payWithStoredCardInfoSuccess(TransactionInfo transactionInfo);

    void payWithStoredCardInfoValidationError(String validationError);
}
