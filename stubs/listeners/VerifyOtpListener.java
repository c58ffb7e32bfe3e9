// Stand-in for the SSLCommerz SDK's OTP login listener (SDK not served on Maven Central), under the
// name the code uses.
package listeners;

import com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel;

public interface VerifyOtpListener {
    void verifyOtpAndLoginSuccess(VerifyOtpAndLoginModel verifyOtpAndLoginModel);

    void verifyOtpAndLoginFail(String errMsg);
}
