// Stand-in for the SSLCommerz SDK's payment entry point (SDK not served on Maven Central), under
// the name the checkout uses. There is no gateway here: a session without merchant data fails
// validation, and every other session ends as the gateway's web flow does when the buyer leaves
// it, cancelled and unpaid. It never reports a transaction.
package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import callback.SslTransactionCallback;

import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;

public final class SslCommerzPayment {
    private final Activity activity;
    private SSLCommerzInitialization initialization;

    private SslCommerzPayment(Activity activity) {
        this.activity = activity;
    }

    public static SslCommerzPayment getInstance(Activity activity) {
        return new SslCommerzPayment(activity);
    }

    public SslCommerzPayment addSSLCommerzInitialization(SSLCommerzInitialization initialization) {
        this.initialization = initialization;
        return this;
    }

    public void buildApiCall(final SslTransactionCallback callback) {
        final SSLCommerzInitialization init = initialization;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (init == null || TextUtils.isEmpty(init.getStoreId()) || init.getTotalAmount() <= 0) {
                    callback.merchantValidationError("Invalid merchant information");
                } else {
                    callback.transactionFail("Transaction cancelled by user");
                }
            }
        });
    }
}
