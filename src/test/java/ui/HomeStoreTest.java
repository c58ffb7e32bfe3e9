package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.model.ui.EachXLBookInBookList;
import com.normeno.app.epub.ui.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookdetails.HorizontalBookSectionHolder;
import backend.BackendServer;

/**
 * J3: the store home lists the rows the backend answers; tapping a book in a row opens its detail
 * page (and, J29, reports the tap to analytics).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStoreTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    @Test
    public void homeRowBookOpensItsDetail() throws Exception {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((AppMainActivity.MainPagerAdapter) activity.viewPagerAdapter).getFragmentList().get(0);

        // The home answer has seven rows (spotlight, new, popular, authors, publishers,
        // categories, collections); the list adds the carousel, update banner and stats rows.
        for (int i = 0; i < 100 && home.homeAdapter.homeContent.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, home.homeAdapter.getItemCount());

        // Position 3 is the second row, "New": its books, newest first.
        RecyclerView.ViewHolder row = home.recyclerView.findViewHolderForAdapterPosition(3);
        assertTrue(row instanceof HorizontalBookSectionHolder);
        EachXLBookInBookList book = ((HorizontalBookSectionHolder) row).books.get(0);
        RecyclerView.ViewHolder card = ((HorizontalBookSectionHolder) row).booksRecycler.findViewHolderForAdapterPosition(0);
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        assertTrue(detail instanceof BookDetailFragment);
        assertEquals(book.getId(), detail.requireArguments().getInt("book_id"));
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEvents.contains("action_open_book_details"));
    }
}
