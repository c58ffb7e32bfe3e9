package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;
import com.normeno.app.epub.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import normeno.boitoi.R;

/**
 * Store screens in the main activity against the backend replacement: a category's best sellers
 * and books (J4), an author's profile (J5), a book's details (J7; its wish-list heart sends a guest
 * to sign in), a book's reviews (J8) and the wish list (J14).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private BackendServer server;
    private AppMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    /** Stacks the fragment over the main screen, as the app's own openers do. */
    private <T extends Fragment> T open(T fragment, String tag) {
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, fragment, tag).addToBackStack(tag).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The fragment the activity opened under this tag, once the main looper has run. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T opened(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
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
    public void categoryBestSellersAndCategoryLinkListTheCategorysBooks() throws Exception {
        // Category 1 (Novel) holds books 101, 102, 105 and 106.
        CategoryBestSellersFragment bestSellers = open(CategoryBestSellersFragment.Companion.newInstance(4, 1), null);
        assertEquals(4, itemsShown(bestSellers.binding.rvBooks));

        main.goToCategoryDetails(1, "Novel");
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        MoreBooksFragment categoryBooks = (MoreBooksFragment) shown.get(shown.size() - 1);
        assertEquals(4, itemsShown(categoryBooks.recyclerView));
    }

    @Test
    public void seeReviewsFromTheDetailPageListsTheBooksReviews() throws Exception {
        main.gotoBookDetailFragment(101, "the-river-road");
        BookDetailFragment detail = opened("book_detail_frag_tag");
        assertTrue(waitFor(() -> detail.bookDetails != null));

        detail.reviewsController.getBinding().seeMoreLayout.seeMoreView.performClick();
        SeeReviewsFragment reviews = opened("book_reviews_fragment_tag");

        // Book 101 has two reviews in the seed; book 103's one review is not among them.
        assertEquals(2, itemsShown(reviews.binding.reviews));
    }

    @Test
    public void authorProfileShowsTheAuthorAndBooks() throws Exception {
        main.goToGeneralProfile(1, ProfileType.AUTHOR_PROFILE.toString(), "Anika Rahman");
        ProfileGeneralFragment profile = opened("author_profile");

        assertTrue(waitFor(() -> profile.itemCount > 0));
        assertEquals("Anika Rahman", profile.authorProfileDetails.getAuthor().getName());
        // Header, bio and the shelf of her books 101, 102 and 106.
        assertEquals(3, profile.authorProfileDetails.getBooks().size());
        assertEquals(3, itemsShown(profile.profileRecyclerView));
    }

    @Test
    public void bookDetailShowsTheBook() throws Exception {
        main.gotoBookDetailFragment(101, "the-river-road");
        BookDetailFragment detail = opened("book_detail_frag_tag");

        assertTrue(waitFor(() -> detail.bookDetails != null));
        assertEquals("The River Road", detail.topBarTitleText.getText().toString());
        assertEquals(View.VISIBLE, detail.loveButton.getVisibility());

        // A guest's tap on the wish-list heart goes to sign-in first.
        detail.loveButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wishListShowsTheWishedBooks() throws Exception {
        ReaderViewModel viewModel = new ReaderViewModel(RuntimeEnvironment.getApplication());
        boolean[] added = new boolean[1];
        viewModel.processASingleWishListItemInServer("add", 103).observeForever(v -> added[0] = true);
        assertTrue(waitFor(() -> added[0]));
        WishListFragment wishList = open(new WishListFragment(), "book_wishlist");

        assertEquals(1, itemsShown(wishList.recyclerView));
    }
}
