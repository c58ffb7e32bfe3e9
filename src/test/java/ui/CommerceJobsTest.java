package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.CreditAddObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import app.api.ResponseCodes;
import app.data.store.PromoRepository;
import backend.BackendServer;
import normeno.boitoi.R;

/**
 * The cart, checkout, promo, wishlist and recharge calls the commerce screens make through the view
 * model, the book page's Google Play purchase (J12) and the rewards page (J15), against the backend
 * replacement (a guest session: no sign-in token).
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceJobsTest {

    private BackendServer server;
    private ReaderViewModel viewModel;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        // The promo repository is process-wide: drop the one holding the previous test's server.
        PromoRepository.instance = null;
        viewModel = new ReaderViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    @SuppressWarnings("unchecked")
    static <T> T await(LiveData<T> liveData) throws Exception {
        Object[] value = new Object[1];
        boolean[] arrived = new boolean[1];
        liveData.observeForever(v -> {
            value[0] = v;
            arrived[0] = true;
        });
        long until = System.currentTimeMillis() + 10000;
        while (!arrived[0] && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer", arrived[0]);
        return (T) value[0];
    }

    @Test
    public void cartCheckoutTotalsTakeTheAddedPromo() throws Exception {
        await(viewModel.processASingleCartItemInServer("add", 101));
        await(viewModel.processASingleCartItemInServer("add", 103));
        await(viewModel.processASingleCartItemInServer("remove", 103));
        assertEquals(1, ((List<?>) await(viewModel.getAllCartItemFromServer(1))).size());

        CheckoutOrderInfo plain = await(viewModel.postCartItems("cart", true, null, null, null));
        assertEquals(150, plain.getGrossAmount());
        assertEquals(140, plain.getNetAmount());

        assertEquals(ResponseCodes.STATUS_OK, await(viewModel.addPromo("WELCOME20")));
        // 20% of 140, within the promo's 50 cap.
        CheckoutOrderInfo withPromo = await(viewModel.postCartItems("cart", true, 1, null, null));
        assertEquals(112, withPromo.getNetAmount());
        assertTrue(withPromo.isPaymentNeeded());
    }

    @Test
    public void promoIsAddedOnceAndUnknownCodesAreRefused() throws Exception {
        assertEquals(ResponseCodes.STATUS_OK, await(viewModel.addPromo("FLAT30")));
        assertEquals(1, ((List<?>) await(viewModel.getActivePromoListOfAUser())).size());
        assertNotEquals(ResponseCodes.STATUS_OK, await(viewModel.addPromo("NO-SUCH-CODE")));
    }

    @Test
    public void wishlistToggles() throws Exception {
        await(viewModel.processASingleWishListItemInServer("add", 103));
        assertEquals(1, ((List<?>) await(viewModel.getAllWishListItemFromServer(1))).size());
        await(viewModel.processASingleWishListItemInServer("remove", 103));
        assertEquals(0, ((List<?>) await(viewModel.getAllWishListItemFromServer(1))).size());
    }

    @Test
    public void scratchCardAddsItsCreditOnce() throws Exception {
        CreditAddObject added = await(viewModel.addCreditUsingScratchCard("CARD-100-A"));
        assertEquals(ResponseCodes.STATUS_OK.intValue(), added.getErrorCode());
        assertEquals(100, added.getAdded_amount());
        assertEquals(100, added.getCredit());

        CreditAddObject again = await(viewModel.addCreditUsingScratchCard("CARD-100-A"));
        assertNotEquals(ResponseCodes.STATUS_OK.intValue(), again.getErrorCode());
    }

    /** Opens book 101's page, picks Google Play on its payment sheet, and gives the requests the backend got. */
    private List<String> buyWithGooglePay(String until) throws Exception {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        activity.gotoBookDetailFragment(101, "The River Road");
        ShadowLooper.idleMainLooper();
        BookDetailFragment detail = (BookDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        for (int i = 0; i < 200 && detail.bookDetails == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // What "buy now" does for a signed-in user: the payment sheet opens.
        detail.showBottomSheetDialogForPaymentMethod(0, false);
        ShadowLooper.idleMainLooper();
        PaymentBottomSheet sheet = (PaymentBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("paymentDialog");
        sheet.binding.gPaymentView.performClick();
        sheet.binding.continueButton.performClick();
        for (int i = 0; i < 100 && !server.requests().contains(until); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return server.requests();
    }

    @Test
    public void googlePlayPurchaseLeadsToFetchingTheBook() throws Exception {
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
        // Remote config names the Play product for the book's Android price.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("150", "book_tier_150"));
        String fetch = "POST /books/v1/checkout/inapp/android/";

        // Play offers nothing and completes nothing: no purchase, so nothing is fetched.
        assertFalse(buyWithGooglePay(fetch).contains(fetch));

        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"book_tier_150\","
                + "\"purchaseToken\":\"token-101\",\"acknowledged\":false}", "signature"));
        assertTrue(buyWithGooglePay(fetch).contains(fetch));
    }

    /** J15: the account menu's coins open the rewards page, whose rows carry the backend's points. */
    @Test
    public void rewardsPageShowsTheBackendsPoints() throws Exception {
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
        // Remote config holds the points each reward is offered at; the backend says what the user earned.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("reward_value_in_score_in_android",
                "{\"welcome\":15,\"refer1\":20,\"refer3\":60,\"refer10\":200,\"exchange_rate\":10}"));
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        activity.goToRewardsPage();
        ShadowLooper.idleMainLooper();
        RewardFragment rewards = (RewardFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_coin_tag");
        RecyclerView list = rewards.recyclerView;
        for (int i = 0; i < 200 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }

        // The guest's balance row, then the welcome reward the backend counts as earned: 10 points.
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.tvCoinCount)).getText().toString());
        assertEquals("10", ((TextView) list.getChildAt(1).findViewById(R.id.tvCoinCount)).getText().toString());
    }
}
