/*
 * Drives the card payment fragment's gateway callbacks inside a Robolectric activity and checks
 * what each answer does to the screen. Before each test, showCardForm attaches a fresh fragment
 * that holds a session and records the pay-button updates. The tests then call the callback
 * objects directly, as the gateway client would. They read back the started activities, the latest
 * toast and the visibility of views.
 */
package app.cardpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sslwireless.sslcommerzlibrary.model.response.SdkMainResponseModel;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfo;
import com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel;
import com.sslwireless.sslcommerzlibrary.model.util.ShareInfo;
import com.sslwireless.sslcommerzlibrary.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The card payment screen's handling of the gateway's answers. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentCallbacksTest {

    private FragmentActivity activity;
    private CardPaymentFragment fragment;
    /**
     * Each pay-button update is stored as "active:cardNo", so the newest entry is always last.
     */
    private final List<String> payButton = new ArrayList<>();

    @Before
    public void showCardForm() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CardPaymentFragment();
        // The session key given here is the one the gateway page must receive, as checked below.
        fragment.sdkMainResponseModel = new SdkMainResponseModel("session-1", "1F5F8B", 0);
        // commitNow attaches the fragment synchronously, so its views exist before any callback
        // touches them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.payButtonListener = (active, cardNo) -> payButton.add(active + ":" + cardNo);
    }

    @Test
    public void onlyASuccessfulOtpAnswerOpensTheGatewayPage() {
        // A "success" status with OTP data and a redirect URL should start WebViewActivity for
        // that URL.
        new CardPaymentCallback(fragment).payWithCardInfoSuccess(
                new TransactionInfo("success", "", new TransactionInfo.Data("otp", "https://gateway.example/otp/1")));
        // getNextStartedActivity takes this intent off Robolectric's queue, so the later null
        // check sees only starts made after this point.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://gateway.example/otp/1", page.getStringExtra("redirectUrl"));
        assertEquals("session-1", page.getStringExtra("session_key"));

        new CardPaymentCallback(fragment).payWithCardInfoSuccess(
                new TransactionInfo("failed", "Card declined", new TransactionInfo.Data("otp", "https://gateway.example/otp/2")));
        // The "failed" answer starts nothing and shows its message instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());

        // A stored card the gateway refuses without OTP is remembered, and paying waits for its CVC.
        fragment.selectedCardIndex = "7";
        // Setting this flag true and hiding the CVC layout first lets the asserts below show that
        // the callback changed both.
        fragment.motoEnabled = true;
        fragment.layoutCvc = new View(activity);
        fragment.layoutCvc.setVisibility(View.GONE);
        new StoredCardPaymentCallback(fragment).payWithStoredCardInfoSuccess(
                new TransactionInfo("failed", "CVC required", new TransactionInfo.Data("moto", "")));
        // The flag is read back through ShareInfo.getInstance(), not through the fragment, and
        // nothing in this test clears it.
        assertTrue(ShareInfo.getInstance().searchMotoEnabled("7"));
        assertFalse(fragment.motoEnabled);
        assertEquals(View.VISIBLE, fragment.layoutCvc.getVisibility());
        // "false:" means the button was turned off with an empty card number; a null number would
        // show as "false:null".
        assertEquals("false:", payButton.get(payButton.size() - 1));
    }

    @Test
    public void otpLoginShowsTheCustomersSavedCards() {
        List<String> verifiedNames = new ArrayList<>();
        // The listener receives the customer's first and last name joined by a space.
        fragment.userVerifyListener = verifiedNames::add;
        // The second card has an empty number but still counts as a row, so the adapter reports 2.
        List<VerifyOtpAndLoginModel.CardNo> cards = Arrays.asList(
                new VerifyOtpAndLoginModel.CardNo("411111XXXXXX1111", "1", "visa", "0"),
                new VerifyOtpAndLoginModel.CardNo("", "2", "another", "0"));
        VerifyOtpAndLoginModel answer = new VerifyOtpAndLoginModel("SUCCESS", "", new VerifyOtpAndLoginModel.Data(
                new VerifyOtpAndLoginModel.Customer("Rahim", "Uddin", "cust-9", "01711000000", cards)));

        new OtpLoginCallback(fragment).verifyOtpAndLoginSuccess(answer);

        assertEquals(Arrays.asList("Rahim Uddin"), verifiedNames);
        assertEquals(View.VISIBLE, fragment.layoutSavedCards.getVisibility());
        assertEquals(View.GONE, fragment.layoutNewCard.getVisibility());
        assertEquals(2, fragment.savedCardAdapter.getItemCount());

        // A refused answer carries no data, so it must only toast its message, and the name list
        // keeps its single entry.
        VerifyOtpAndLoginModel refused = new VerifyOtpAndLoginModel("FAILED", "Wrong OTP", null);
        new OtpLoginCallback(fragment).verifyOtpAndLoginSuccess(refused);
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(1, verifiedNames.size());
    }
}
