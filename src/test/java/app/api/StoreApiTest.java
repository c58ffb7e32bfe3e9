/*
 * Exercises the store endpoints of EpubApiService against a BackendServer seeded from the JSON
 * file. The tests cover catalogue reads, a cart checkout that waits for payment, a free book
 * claimed by download, and a purchase paid entirely by promo discount and scratch-card credit.
 * Each test starts its own server from the seed, so cart, shelf, credit and card state start over
 * for every test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.CheckoutOrderStatus;
import com.normeno.app.epub.model.api.EachBookDataFromApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The store endpoints of EpubApiService against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApiTest {

    private BackendServer server;
    private EpubApiService api;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        // The scalars converter comes first so that endpoints returning String, such as the home
        // content parsed below, get the raw body. Retrofit uses the first factory that handles a
        // type, and Gson takes the rest.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.port() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EpubApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeDetailAndSearchComeFromTheCatalogue() throws Exception {
        JsonObject home = JsonParser.parseString(api.getHomeContent().execute().body()).getAsJsonObject();
        JsonArray rows = home.getAsJsonArray("rows");
        assertEquals("book_spotlight", rows.get(0).getAsJsonObject().get("layout").getAsString());
        assertEquals(6, rows.get(1).getAsJsonObject().getAsJsonArray("data").size());

        BookDetailsFromServer detail = api.getBookDetail("books/v1/books/101/details/").execute().body();
        assertEquals("The River Road", detail.getTitle());
        // The third argument is the allowed float error, so the price must be exactly 150.
        assertEquals(150f, detail.getPrice(), 0f);
        assertFalse(detail.isBought());

        List<JsonObject> hits = api.getSearchResult("titan").execute().body();
        assertEquals(1, hits.size());
        assertEquals(103, hits.get(0).get("id").getAsInt());
    }

    @Test
    public void pricedCartCheckoutWaitsForPaymentWhileFreeBookIsClaimed() throws Exception {
        api.processASingleCartItem("add", 101).execute();
        api.processASingleCartItem("add", 103).execute();
        List<EachBookDataFromApi> cart = api.getCartItems(1).execute().body().getBooks();
        assertEquals(2, cart.size());

        CheckoutOrderInfo order = api.postCartInfo("cart", false, null, null, null).execute().body();
        // The gross of 350 is book 101 at 150 plus 200 for book 103. The net of 315 is that amount
        // less a 35 discount, 10 percent.
        assertEquals(350, order.getGrossAmount());
        assertEquals(315, order.getNetAmount());
        assertTrue(order.isPaymentNeeded());
        CheckoutOrderStatus status = api.getOrderStatusInPaymentGateWay(order.getOrder()).execute().body();
        // Right after checkout the order's status is still 0. Until it is paid, book 101 cannot be
        // downloaded (403) and the shelf stays empty.
        assertEquals(0, status.getStatus());
        assertEquals(403, api.getDownloadInfo("101", "0", "0", "0").execute().code());
        assertTrue(api.getPurchasedBooks(1, "shelf").execute().body().getBooks().isEmpty());

        // Book 104 is claimed by a download request whose last argument is "1"; it then appears
        // first on the shelf.
        Response<?> claimed = api.getDownloadInfo("104", "0", "0", "1").execute();
        assertEquals(200, claimed.code());
        List<EachBookDataFromApi> shelf = api.getPurchasedBooks(1, "shelf").execute().body().getBooks();
        assertEquals(104, shelf.get(0).getId());
    }

    @Test
    public void promoAndScratchCardCreditPayForABookWithoutTheGateway() throws Exception {
        assertEquals(100, api.addCreditUsingScratchCard("CARD-100-A").execute().body().getCredit());
        // A card redeems only once: the second use is refused with 400.
        assertEquals(400, api.addCreditUsingScratchCard("CARD-100-A").execute().code());
        api.addPromo("WELCOME20").execute();
        int promoId = api.getActivePromoListOfAUser().execute().body().get(0).getId();

        // With the first flag true the call only previews, since the shelf is still empty
        // afterwards. The promo takes 24 off a 120 price and credit covers the other 96, so the
        // net is 0.
        CheckoutOrderInfo preview = api.postSingleCartInfo("102", true, promoId, null, null).execute().body();
        assertEquals(24, preview.getDiscount());
        assertEquals(96, preview.getCreditUsed());
        assertEquals(0, preview.getNetAmount());
        assertTrue(api.getPurchasedBooks(1, "shelf").execute().body().getBooks().isEmpty());

        CheckoutOrderInfo order = api.postSingleCartInfo("102", false, promoId, null, null).execute().body();
        assertFalse(order.isPaymentNeeded());
        assertEquals(102, order.getBooks().get(0).getId());
        // The real order, with the flag false, makes book 102 downloadable and leaves 100 - 96 = 4
        // credit.
        assertEquals(200, api.getDownloadInfo("102", "0", "0", "0").execute().code());
        assertEquals(4, api.getUserCreditFromScratchCard().execute().body().getCredit());
    }
}
