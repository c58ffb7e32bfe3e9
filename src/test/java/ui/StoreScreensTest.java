package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import normeno.boitoi.R;

/**
 * Store screens against the backend replacement: a category's best sellers (J4) and a book's
 * reviews (J8).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper until the list shows items (the answer comes from another thread). */
    private static int itemsShown(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void categoryBestSellersListTheCategorysBooks() throws Exception {
        CategoryBestSellersFragment fragment = new CategoryBestSellersFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", 1);
        args.putInt("bestSellerCount", 4);
        fragment.setArguments(args);
        host(fragment);

        // Category 1 (Novel) holds books 101, 102, 105 and 106.
        assertEquals(4, itemsShown(fragment.binding.rvBooks));
    }

    @Test
    public void seeReviewsListsTheBooksReviews() throws Exception {
        SeeReviewsFragment fragment = SeeReviewsFragment.Companion.newInstance(101, "The River Road", "Anika Rahman", "");
        host(fragment);

        // Book 101 has two reviews in the seed; book 103's one review is not among them.
        assertEquals(2, itemsShown(fragment.binding.reviews));
    }
}
