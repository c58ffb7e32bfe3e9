/*
 * Shows an author or publisher profile as one vertical list whose sections are chosen from the
 * loaded profile details, and fades in a top bar as the cover photo scrolls out of view.
 * onCreateView reads the fragment arguments, wires the top bar and retry views, gets an
 * activity-scoped view model and asks it for author or publisher data. populateViewTypes maps each
 * list position to a HomeSection, and ProfileAdapter builds one holder per position from that map.
 * Book and best-seller rows are ProfileSectionViewHolder instances, each hosting a nested
 * RecyclerView fed by a ProfileBookAdapter; its item clicks reach onItemClick, which opens a book
 * detail fragment. Adapters, holders and the paging code share state through the fragment's public
 * fields.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer;
import com.normeno.app.epub.model.api.BestSellerBookInAuthorOrPublisher;
import com.normeno.app.epub.model.api.EachBookDataFromApi;
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.HomeSection;
import com.normeno.app.epub.ui.ProfileType;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.util.AppUtils;

import app.adapters.GridSpacingDecoration;
import app.bookdetails.AuthorBioHolder;
import bookdetails.ProfilePicViewHolder;
import app.bookdetails.ProfileViewHolder;
import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.dao.SubscriptionDao;
import app.dialog.BookUtils;
import app.model.EmptyRecord;
import app.model.SubscribedItem;
import bitmap.NumberLocalizer;
import normeno.boitoi.R;
import timber.log.Timber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the close, share, retry and reload views, and as the
 * ItemClickListener2 that book rows in the nested lists call with their section and adapter
 * position.
 */
public class ProfileGeneralFragment extends Fragment implements ItemClickListener2, View.OnClickListener {
    public FragmentActivity activity;
    public ReaderViewModel profileViewModel;
    public View rootView;
    public String profileType;
    public String profileTitle;
    public SubscriptionDao userSubscriptionDao;
    public RecyclerView profileRecyclerView;
    /**
     * Number of rows in the outer list, and also the next free position when populateViewTypes
     * adds a section. It is never reset here, so populating twice appends more positions.
     */
    public int itemCount = 0;
    /**
     * Maps each outer list position to the section shown there. ProfileAdapter uses it both to
     * count nothing beyond itemCount and to turn a view type, which equals the position, back into
     * a section.
     */
    public Map<Integer, HomeSection> viewTypes = new HashMap<>();
    public int authorId = -1;
    public AuthorProfileDetailsFromServer authorProfileDetails;
    public PublisherProfileDetailsFromServer publisherProfileDetails;
    public View profileInfoView, bioView, listItemView;
    public static final int DEFAULT_INT = 0;
    public ProfileViewHolder profileInfoViewHolder;
    public AuthorBioHolder bioViewHolder;
    public ProfileSectionViewHolder listViewHolder;
    public SubscribedItem titleDecoration;
    public boolean isLoadingMore;
    /**
     * Page number passed to the view model when loadMoreBooks asks for further books.
     */
    public int page = 1;
    public View topBar, topBarBackground;
    public TextView shareText;
    public FontText crossButton;
    public TextView titleText;

    /**
     * Read by loadMoreBooks; a request for more books is made only while this is false.
     */
    public boolean hasMoreBooks = false;
    public ShimmerFrameLayout shimmerView;
    public TextView errorTitleText;
    public TextView errorMessageText;
    public TextView retryButton;
    public View layoutForResponseFailed;
    public View responseFailedView;
    public ProgressBar loadingStatusBar;
    public TextView reloadText;
    /**
     * Alpha, kept in 0..255 after each scroll event, applied to the top bar background colour.
     */
    public int topBarAlpha = 0;
    /**
     * Alpha added per scrolled pixel, computed as scrollRange / 255 with integer division; the
     * initial 1 is replaced on the first scroll event.
     */
    public int alphaStep = 1;
    /**
     * Pixels the cover can move before it sits fully under the top bar: cover height minus top bar
     * background height.
     */
    public int scrollRange = 1;
    /**
     * Uses US symbols so the formatted ratio always has a dot as decimal separator, which
     * Float.parseFloat needs; the pattern rounds to at most two decimals.
     */
    public final DecimalFormat ratioFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * True when a scroll event arrives with the cover exactly at offset 0; the alpha and fraction
     * are then left as they were.
     */
    public boolean isScrollingPastCover = false;
    /**
     * Fraction in 0..1 of scrollRange already scrolled, used to blend the top bar text from the
     * background colour toward its reverse colour.
     */
    public float scrollFraction = 1;
    public int appLanguage;


    public ProfileGeneralFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Sets up the outer vertical list. The adapter reads itemCount and viewTypes when laying out
     * rows, so populateViewTypes must have run before the list lays out its items.
     */
    public final void setupProfileRecycler() {
        profileRecyclerView = rootView.findViewById(R.id.rvProfileGeneral);
        // Fixed size tells RecyclerView that content changes do not resize the list view itself,
        // letting it skip a layout pass.
        profileRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false);

        profileRecyclerView.setLayoutManager(layoutManager);

        // The adapter stores the holders it creates in fragment fields; the scroll listener below
        // depends on profileInfoViewHolder being set that way.
        ProfileAdapter adapter = new ProfileAdapter(activity, this);
        profileRecyclerView.setAdapter(adapter);

        // Fades the top bar in while the cover photo scrolls out of view
        profileRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Nothing happens until the profile row has been created, because the cover photo
                // lives inside that row.
                RecyclerView.ViewHolder viewHolder = profileInfoViewHolder;
                if (viewHolder != null) {
                    View coverImageView = viewHolder.itemView.findViewById(R.id.ivCoverPhoto);
                    int[] locationOnScreen = new int[2];
                    coverImageView.getLocationOnScreen(locationOnScreen);
                    // The cover's on-screen top is negative once it has moved above the screen
                    // top, so negating it gives the scrolled distance; while the cover is still
                    // below the screen top the offset is negative and ends up clamped to alpha 0.
                    int currentOffset = -locationOnScreen[1];
                    // Example: cover 600 px high and top bar 90 px gives scrollRange 510 and
                    // alphaStep 510 / 255 = 2. If scrollRange is under 255 the step is 0 and the
                    // computed alpha stays 0.
                    scrollRange = coverImageView.getHeight() - topBarBackground.getHeight();
                    alphaStep = scrollRange / 255;
                    // Offset 0 with any vertical movement marks the list as resting at the cover's
                    // top edge, and the update below is skipped for that event.
                    isScrollingPastCover = currentOffset == 0 && (dy > 0 || dy < 0);
                    if (!isScrollingPastCover) {
                        // Example with scrollRange 510 and alphaStep 2: offset 100 gives alpha 200
                        // and fraction 100 / 510 = 0.196, which the format rounds to 0.2; offset
                        // 300 gives alpha 600, capped at 255, and fraction 0.59.
                        topBarAlpha = alphaStep * currentOffset;
                        topBarAlpha = topBarAlpha > 255 ? 255 : topBarAlpha;
                        scrollFraction = Float.parseFloat(ratioFormat.format((float) currentOffset / (float) scrollRange));
                        scrollFraction = scrollFraction > 1 ? 1 : scrollFraction;
                    }
                    // When scrolling back up and the cover reaches offset 0, a partly faded bar is
                    // snapped to fully transparent with untinted text, so it never stays half
                    // faded at the top.
                    if (dy < 0) {
                        if (currentOffset == 0) {
                            if (scrollFraction > 0 && scrollFraction < 1) {
                                topBarAlpha = 0;
                                scrollFraction = 0;
                            }
                        }
                    }

                    // Final clamp so both the negative values from a cover below the screen top
                    // and large offsets stay within the valid 0..255 alpha range.
                    topBarAlpha = topBarAlpha < 0 ? 0 : topBarAlpha;
                    topBarAlpha = topBarAlpha > 255 ? 255 : topBarAlpha;

                    if (getContext() != null) {
                        // Background keeps its colour and only its alpha changes; the text colour
                        // moves from the background colour at fraction 0 to the reverse colour at
                        // fraction 1, so at 0.2 it is 20% of the way.
                        int topBarBackgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.generic_view_background_color), topBarAlpha);
                        int textColor = ColorUtils.blendARGB(
                                ContextCompat.getColor(getContext(), R.color.generic_view_background_color),
                                ContextCompat.getColor(getContext(), R.color.generic_view_background_color_reverse),
                                scrollFraction
                        );

                        topBarBackground.setBackgroundColor(topBarBackgroundColor);
                        crossButton.setTextColor(textColor);
                        // The share text is only recoloured when setupTopBar has made it visible.
                        if (shareText.getVisibility() == View.VISIBLE) {
                            shareText.setTextColor(textColor);
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the top bar text to white, then shows the share action and the title once profile
     * details are present. It returns early when the details for the current profile type are not
     * loaded yet, leaving share hidden.
     */
    public final void setupTopBar() {

        if (getContext() != null) {
            shareText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            TextView crossButton = topBar.findViewById(R.id.tvCross);
            crossButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        // These two guards ensure the later dereferences of getAuthor and getPublisher below
        // cannot hit a null details object for the matching profile type.
        if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
            if (authorProfileDetails == null || authorProfileDetails.getAuthor() == null) return;
        }
        if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
            if (publisherProfileDetails == null || publisherProfileDetails.getPublisher() == null)
                return;
        }
        // Share is shown only when the server gave a share URL; the click is handled in onClick,
        // which reads the same URL again.
        if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString()) && authorProfileDetails.getAuthor().getShareUrl() != null) {
            shareText.setVisibility(View.VISIBLE);
            shareText.setOnClickListener(this);
        } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString()) && publisherProfileDetails.getPublisher().getShareUrl() != null) {
            shareText.setVisibility(View.VISIBLE);
            shareText.setOnClickListener(this);
        }
        // Title choice depends on appLanguage: for secondLevel it prefers getName and falls back
        // to getName_bn, for firstLevel the reverse, and with neither set the title becomes empty.
        // Any other appLanguage value leaves the title unchanged.
        if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
            if (appLanguage == AppConstants.secondLevel) {
                if (authorProfileDetails.getAuthor().getName() != null) {
                    titleText.setText(authorProfileDetails.getAuthor().getName());
                } else if (authorProfileDetails.getAuthor().getName_bn() != null) {
                    titleText.setText(authorProfileDetails.getAuthor().getName_bn());
                } else {
                    titleText.setText("");
                }

            } else if (appLanguage == AppConstants.firstLevel) {
                if (authorProfileDetails.getAuthor().getName_bn() != null) {
                    titleText.setText(authorProfileDetails.getAuthor().getName_bn());
                } else if (authorProfileDetails.getAuthor().getName() != null) {
                    titleText.setText(authorProfileDetails.getAuthor().getName());

                } else {
                    titleText.setText("");
                }
            }

        } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
            if (appLanguage == AppConstants.secondLevel) {

                if (publisherProfileDetails.getPublisher().getName() != null) {
                    titleText.setText(publisherProfileDetails.getPublisher().getName());
                } else if (publisherProfileDetails.getPublisher().getName_bn() != null) {
                    titleText.setText(publisherProfileDetails.getPublisher().getName_bn());
                } else {
                    titleText.setText("");
                }

            } else if (appLanguage == AppConstants.firstLevel) {
                if (publisherProfileDetails.getPublisher().getName_bn() != null) {
                    titleText.setText(publisherProfileDetails.getPublisher().getName_bn());
                } else if (publisherProfileDetails.getPublisher().getName() != null) {
                    titleText.setText(publisherProfileDetails.getPublisher().getName());

                } else {
                    titleText.setText("");
                }
            }

        } else {
            // An unknown profile type stores the log text in AppConstants.searchQuery and logs it,
            // leaving the title as set from the arguments.
            AppConstants.searchQuery = ("AppLog: unknown profile type");
            Timber.e("AppLog: unknown profile type");
        }
    }

    /**
     * Starts loading the profile for authorId; the same id field is used for publishers.
     * ProfileObserver2 gets 0 for an author and 1 for a publisher, and the observer is bound to
     * the activity's lifecycle rather than the fragment view.
     */
    public final void loadProfileData() {
        if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
            profileViewModel.loadAuthorProfileData(authorId).observe(activity, new ProfileObserver2(this, 0));
        } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
            profileViewModel.loadPublisherProfileData(authorId).observe(activity, new ProfileObserver2(this, 1));
        }
    }

    /**
     * Assigns sections to consecutive positions starting at itemCount. The profile row is always
     * first; bio, best sellers and books follow only when they have content. Example: an author
     * with a description, no best sellers and 5 books gives {0: PROFILE, 1: PROFILE_BIO, 2:
     * BOOK_SHELF} and itemCount 3.
     */
    public final void populateViewTypes() {
        HomeSection profileType = HomeSection.PROFILE;
        HomeSection bookShelfType = HomeSection.BOOK_SHELF;
        HomeSection bestSellers = HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER;
        HomeSection profileBio = HomeSection.PROFILE_BIO;

        viewTypes.put(itemCount, profileType);
        itemCount++;

        // The details for the current profile type must already be loaded: getAuthor or
        // getPublisher and getBooks are dereferenced here without null checks.
        if (this.profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {

            if (authorProfileDetails.getAuthor().getDescription() != null && !TextUtils.isEmpty(authorProfileDetails.getAuthor().getDescription())) {
                viewTypes.put(itemCount, profileBio);
                itemCount++;
            }

            if (authorProfileDetails.getBestSellers() != null && authorProfileDetails.getBestSellers().size() > 0) {
                viewTypes.put(itemCount, bestSellers);
                itemCount++;
            }

            // An empty book list adds no book shelf row, so no ProfileSectionViewHolder for books
            // is created and no pagination listener is attached.
            if (authorProfileDetails.getBooks().size() > 0) {
                viewTypes.put(itemCount, bookShelfType);
                itemCount++;
            }

        } else if (this.profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {

            if (publisherProfileDetails.getPublisher().getDescription() != null && !TextUtils.isEmpty(publisherProfileDetails.getPublisher().getDescription())) {
                viewTypes.put(itemCount, profileBio);
                itemCount++;
            }

            if (publisherProfileDetails.getBestSellers() != null && publisherProfileDetails.getBestSellers().size() > 0) {
                viewTypes.put(itemCount, bestSellers);
                itemCount++;
            }
            if (publisherProfileDetails.getBooks().size() > 0) {
                viewTypes.put(itemCount, bookShelfType);
                itemCount++;
            }
        } else {
            // With an unknown profile type only the profile row at position 0 exists.
            AppConstants.searchQuery = ("AppLog:  unknown profile types");
            Timber.e("AppLog:  unknown profile types");
            return;
        }
    }

    /**
     * Stops the shimmer placeholder only if it is still showing, so repeated calls do nothing.
     */
    public final void hideLoadingStatusBar() {
        if (shimmerView.getVisibility() == View.VISIBLE) {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id across the top bar, the retry button and the pagination reload
        // text.
        int viewId = view.getId();
        if (viewId == crossButton.getId()) {
            activity.onBackPressed();
        } else if (viewId == retryButton.getId()) {
            AppUtils.hideRetryLayout(responseFailedView);
            if (shimmerView.getVisibility() == View.GONE) {
                shimmerView.startShimmer();
                shimmerView.setVisibility(View.VISIBLE);
            }
            loadProfileData();
        } else if (viewId == shareText.getId()) {
            // Author details are checked first; if they are non-null the publisher branch is never
            // reached, even when the author has no share URL.
            if (authorProfileDetails != null) {
                if (authorProfileDetails.getAuthor() != null) {
                    if (authorProfileDetails.getAuthor().getShareUrl() != null) {
                        shareProfile(authorProfileDetails.getAuthor().getShareUrl());
                    }
                }
            } else if (publisherProfileDetails != null) {
                if (publisherProfileDetails.getPublisher() != null) {
                    if (publisherProfileDetails.getPublisher().getShareUrl() != null) {
                        shareProfile(publisherProfileDetails.getPublisher().getShareUrl());
                    }
                }
            }
        } else if (viewId == reloadText.getId()) {
            reloadText.setVisibility(View.GONE);
            ProfileSectionViewHolder.loadMoreBooks(listViewHolder);
        }
    }


    /**
     * Sends the URL as plain text through the system chooser. When the fragment is detached
     * getContext returns null and nothing is started.
     */
    public final void shareProfile(String url) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        if (getContext() != null) {
            Intent shareIntent = Intent.createChooser(sendIntent, getContext().getString(R.string.sharing_option));

            getContext().startActivity(shareIntent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because every view lookup and the activity cast below go
        // through rootView.
        rootView = inflater.inflate(R.layout.fragment_profile_general, container, false);

        Bundle bundle = getArguments();
        // The arguments bundle must be present; a missing author_id reads as 0 and a missing
        // profile_type leaves profileType null, which the later equals calls would fail on.
        authorId = bundle.getInt("author_id");
        profileType = bundle.getString("profile_type");
        if (bundle.getString("profile_title") != null) {
            profileTitle = bundle.getString("profile_title");
        }

        // The view's context is cast to AppMainActivity, so this fragment only works when hosted
        // by that activity, which also supplies the app language.
        activity = (AppMainActivity) rootView.getContext();
        appLanguage = ((AppMainActivity) activity).getAppLanguage();

        shimmerView = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerView);
        shimmerView.startShimmer();
        loadingStatusBar = rootView.findViewById(R.id.loading_status_bar_for_pagination);
        reloadText = rootView.findViewById(R.id.tvReload);
        reloadText.setOnClickListener(this);

        topBar = rootView.findViewById(R.id.topBarProfileForAuthorOrUser);
        topBarBackground = rootView.findViewById(R.id.viewTopBarBackground);
        crossButton = topBar.findViewById(R.id.tvCross);
        titleText = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        shareText = topBar.findViewById(R.id.tvShare);
        View loveText = topBar.findViewById(R.id.tvLove);
        loveText.setVisibility(View.GONE);
        View cartText = topBar.findViewById(R.id.tvCartIcon);
        cartText.setVisibility(View.GONE);
        View cartCountText = topBar.findViewById(R.id.tvCartItemCount);
        cartCountText.setVisibility(View.GONE);

        // The title from the arguments is set but hidden; setupTopBar later rewrites it from the
        // loaded profile.
        if (profileTitle != null) {
            titleText.setText(profileTitle);
        }
        titleText.setVisibility(View.GONE);
        crossButton.setOnClickListener(this);

        responseFailedView = rootView.findViewById(R.id.flForResponseFailed);
        layoutForResponseFailed = responseFailedView.findViewById(R.id.layoutForResponseFailed);
        errorTitleText = layoutForResponseFailed.findViewById(R.id.tvError);
        errorMessageText = layoutForResponseFailed.findViewById(R.id.tvErrorMessage);
        retryButton = layoutForResponseFailed.findViewById(R.id.btnRetry);
        // Only the error container is registered here; onClick reacts to the retry button id and
        // not to the container's id.
        responseFailedView.setOnClickListener(this);
        retryButton.setOnClickListener(this);


        // The view model is scoped to the activity, so other fragments of the same activity share
        // one ReaderViewModel.
        this.profileViewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        userSubscriptionDao = RidmeDatabase.getDatabase(rootView.getContext().getApplicationContext()).userSubscriptionDao();

        // Loading starts only after all views and the view model exist, because the retry and
        // observer paths use them.
        loadProfileData();


        return rootView;
    }

    /**
     * Opens book details for a tapped book or best seller. positionIn is the adapter position
     * inside the nested list and indexes the matching list of the loaded details; clicks from
     * other sections are ignored.
     */
    @Override
    public void onItemClick(HomeSection viewType, int positionIn, Object otherData) {
        ProfileType profileType = ProfileType.AUTHOR_PROFILE;
        ProfileType profileType2 = ProfileType.PUBLISHERS_PROFILE;

        if (viewType == HomeSection.BOOK_SHELF) {
            int bookId = -1;
            String bookTitle = "";
            EachBookDataFromApi bookItem = null;

            // Any lookup failure, such as null details or a position of -1 reported for a row that
            // is no longer bound, is caught and the click is dropped.
            try {
                if (this.profileType.equals(profileType.toString())) {
                    bookItem = this.authorProfileDetails.getBooks().get(positionIn);
                } else if (this.profileType.equals(profileType2.toString())) {
                    bookItem = this.publisherProfileDetails.getBooks().get(positionIn);
                } else {
                    AppConstants.searchQuery = ("AppLog:  unknown profile type");
                    Timber.e("AppLog:  unknown profile type");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // bookId and bookTitle start at -1 and empty but are always overwritten here, since
            // the failure paths above return first.
            bookId = bookItem.getId();
            bookTitle = bookItem.getTitle();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();

            Fragment bookDetailFragment = new BookDetailFragment();

            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookTitle);
            bookDetailFragment.setArguments(bundle);
            // The detail fragment is added on top of this one rather than replacing it, and pushed
            // on the back stack under the same tag, so back returns to this profile with its
            // scroll state.
            fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, bookDetailFragment, "book_detail_frag_tag").addToBackStack("book_detail_frag_tag").commit();


        } else if (viewType == HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER) {
            int bookId = -1;
            String bookTitle = "";
            BestSellerBookInAuthorOrPublisher bestSellerBookInAuthorOrPublisher = null;
            try {
                if (this.profileType.equals(profileType.toString())) {
                    bestSellerBookInAuthorOrPublisher = this.authorProfileDetails.getBestSellers().get(positionIn);
                } else if (this.profileType.equals(profileType2.toString())) {
                    bestSellerBookInAuthorOrPublisher = this.publisherProfileDetails.getBestSellers().get(positionIn);
                } else {
                    AppConstants.searchQuery = ("AppLog:  unknown profile type");
                    Timber.e("AppLog:  unknown profile type");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            bookId = bestSellerBookInAuthorOrPublisher.getId();
            bookTitle = bestSellerBookInAuthorOrPublisher.getTitle();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();

            Fragment bookDetailFragment = new BookDetailFragment();

            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookTitle);
            bookDetailFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, bookDetailFragment, "book_detail_frag_tag").addToBackStack("book_detail_frag_tag").commit();
        }
    }

    /**
     * Outer list adapter. Each position is its own view type, so every section gets a dedicated
     * holder created once from viewTypes and never recycled into another section.
     */
    public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Per-section bind data. Only PROFILE gets an object; the list and bio holders receive
         * null and read the fragment fields instead.
         */
        public Map<HomeSection, Object> viewTypeObjects = new HashMap<>();
        public LayoutInflater inflater;
        public ItemClickListener2 itemClickListener;

        public ProfileAdapter(Context context, ItemClickListener2 itemClickListener) {
            this.itemClickListener = itemClickListener;
            this.inflater = LayoutInflater.from(context);

            if (viewTypeObjects == null) {
                viewTypeObjects = new HashMap<>();
            }

            EmptyRecord emptyRecord = new EmptyRecord();

            viewTypeObjects.put(HomeSection.PROFILE, emptyRecord);
            viewTypeObjects.put(HomeSection.PROFILE_BIO, null);
            viewTypeObjects.put(HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER, null);
            viewTypeObjects.put(HomeSection.BOOK_SHELF, null);
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's itemCount at call time, so the count follows populateViewTypes
            // without a separate setter.
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as view type is what lets onCreateViewHolder look the section
            // up with viewTypes.get(viewType).
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A position missing from viewTypes gives a null section, and switching on a null enum
            // throws, so itemCount and viewTypes must stay in step.
            HomeSection viewType = viewTypes.get(position);

            Object data = viewTypeObjects.get(viewType);

            // PROFILE binding pushes the whole details object into the stored
            // profileInfoViewHolder instead of using the holder argument; both are the same object
            // because the adapter stored it in onCreateViewHolder.
            switch (viewType) {
                case PROFILE:
                    if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {

                        profileInfoViewHolder.setAuthorProfileDetailsFromServer(authorProfileDetails);
                        profileInfoViewHolder.setUpDataOnAuthorProfileComingFromServer();

                    } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {

                        profileInfoViewHolder.setPublisherProfileDetailsFromServer(publisherProfileDetails);
                        profileInfoViewHolder.setUpDataOnPublisherProfileComingFromServer();

                    } else {
                        AppConstants.searchQuery = ("AppLog:  unknown profile type");
                        Timber.e("AppLog:  unknown profile type");
                    }
                    break;
                case BOOK_SHELF:
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:

                    // Book shelf and best seller rows share one holder type, which sets the header
                    // text from its own viewType.
                    ProfileSectionViewHolder.class.cast(holder).customOuterBind(data);
                    break;
                case PROFILE_BIO:
                    AuthorBioHolder.class.cast(holder).customOuterBind(data);
                    break;
                // onCreateViewHolder builds no holder for PROFILE_PIC; this case is reached only
                // if some position is mapped to it.
                case PROFILE_PIC:
                    ProfilePicViewHolder.class.cast(holder).customOuterBind(data);
                    break;
                default:
                    AppConstants.searchQuery = ("AppLog: unknown case!");
                    Timber.e("AppLog: unknown case!");
                    return;
            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creates a holder for PROFILE, BOOK_SHELF, BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER and
            // PROFILE_BIO, and returns null for any other section.
            HomeSection homeSection = viewTypes.get(viewType);
            RecyclerView.ViewHolder recyclerViewHolder = null;

            switch (homeSection) {
                case PROFILE:
                    profileInfoView = this.inflater.inflate(R.layout.list_item_profile_info_for_general, parent, false);
                    // The holder is kept in a fragment field because the scroll listener needs its
                    // cover photo view.
                    profileInfoViewHolder = new ProfileViewHolder(profileInfoView, rootView.getContext(), ProfileGeneralFragment.this, profileViewModel);
                    recyclerViewHolder = profileInfoViewHolder;
                    return recyclerViewHolder;
                case BOOK_SHELF:
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    listItemView = this.inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                    recyclerViewHolder = new ProfileSectionViewHolder(listItemView, homeSection, this.itemClickListener);
                    // When both list sections exist this field ends up holding whichever was
                    // created last; the reload action in onClick uses it.
                    listViewHolder = (ProfileSectionViewHolder) recyclerViewHolder;

                    return recyclerViewHolder;
                case PROFILE_BIO:
                    bioView = this.inflater.inflate(R.layout.list_item_profile_bio, parent, false);
                    recyclerViewHolder = new AuthorBioHolder(bioView);
                    bioViewHolder = (AuthorBioHolder) recyclerViewHolder;
                    // The bio is filled when the holder is created, not in onBindViewHolder;
                    // without a non-empty description the row view is hidden but still occupies
                    // its position.
                    if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
                        if (authorProfileDetails != null && authorProfileDetails.getAuthor() != null && authorProfileDetails.getAuthor().getDescription() != null && !TextUtils.isEmpty(authorProfileDetails.getAuthor().getDescription())) {

                            bioViewHolder.setAuthorProfileDetailsFromServer(authorProfileDetails);
                            bioViewHolder.setUpDataOnAuthorBioComingFromServer();

                        } else {
                            bioView.setVisibility(View.GONE);
                            AppConstants.searchQuery = ("AppLog:  author bio is null");
                            Timber.i("AppLog:  author bio is null");
                        }

                    } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
                        if (publisherProfileDetails != null && publisherProfileDetails.getPublisher() != null && publisherProfileDetails.getPublisher().getDescription() != null && !TextUtils.isEmpty(publisherProfileDetails.getPublisher().getDescription())) {

                            bioViewHolder.setPublisherProfileDetailsFromServer(publisherProfileDetails);
                            bioViewHolder.setUpDataOnPublisherBioComingFromServer();

                        } else {
                            bioView.setVisibility(View.GONE);
                            AppConstants.searchQuery = ("AppLog:  publisher bio is null");
                            Timber.i("AppLog:  publisher bio is null");
                        }

                    } else {
                        AppConstants.searchQuery = ("AppLog:  unknown profile type");
                        Timber.e("AppLog:  unknown profile type");
                    }
                    return recyclerViewHolder;
                default:
                    break;
            }

            return null;
        }
    }

    /**
     * Inner adapter for one list section. The same adapter holds both a book list and a
     * best-seller list, and its fixed viewType decides which one it counts, binds and inflates
     * for.
     */
    public class ProfileBookAdapter extends BaseBookAdapter<ProfileBookViewHolder> {
        public int bookCount = 0;
        public List<EachBookDataFromApi> bookList = new ArrayList<>();
        public List<BestSellerBookInAuthorOrPublisher> bestSellerList = new ArrayList<>();
        public HomeSection viewType;
        public AuthorProfileDetailsFromServer authorProfile;
        public PublisherProfileDetailsFromServer publisherProfile;

        public void setAuthorProfileDetailsFromServer(AuthorProfileDetailsFromServer authorProfileDetailsFromServer) {
            this.authorProfile = authorProfileDetailsFromServer;
            // bookCount is a snapshot of the current list size; populateActualData copies exactly
            // that many items, and later pages go through insertMoreBooksOnScrolled instead.
            this.bookCount = authorProfileDetailsFromServer.getBooks().size();
        }

        public void setPublisherProfileDetailsFromServer(PublisherProfileDetailsFromServer publisherProfileDetailsFromServer) {
            this.publisherProfile = publisherProfileDetailsFromServer;
            this.bookCount = publisherProfileDetailsFromServer.getBooks().size();
        }

        public ProfileBookAdapter(Context context, HomeSection viewType, ItemClickListener2 listener) {
            super(viewType, context, listener);
            this.viewType = viewType;
            this.inflater = LayoutInflater.from(context);
            Timber.i("viewType: %s", this.viewType);
        }

        @Override
        public int getItemCount() {
            // Any section other than the two list types shows no items.
            if (viewType.equals(HomeSection.BOOK_SHELF)) {
                return bookList.size();
            } else if (viewType.equals(HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER)) {
                return bestSellerList.size();
            } else return 0;
        }

        /**
         * Appends a page and refreshes the whole inner list; it does not touch bookCount or the
         * details object's own list.
         */
        public void insertMoreBooksOnScrolled(List<EachBookDataFromApi> items) {
            this.bookList.addAll(items);
            notifyDataSetChanged();
        }

        public void populateActualDataForAuthorBooks() {
            // Copies book by book into this adapter's list, so later changes to the adapter list
            // do not alter the details object's list.
            for (int i = 0; i < bookCount; i++) {
                bookList.add((EachBookDataFromApi) this.authorProfile.getBooks().get(i));
            }
        }

        public void populateActualDataForPublisherBooks() {
            for (int i = 0; i < bookCount; i++) {
                bookList.add((EachBookDataFromApi) this.publisherProfile.getBooks().get(i));
            }
        }

        public void populateBestSellerDataForAuthors() {
            bestSellerList.addAll(this.authorProfile.getBestSellers());
        }

        public void populateBestSellerDataForPublishers() {
            bestSellerList.addAll(this.publisherProfile.getBestSellers());
        }

        /**
         * BOOK_SHELF binds only the book item and BEST_SELLERS only the best-seller item; the
         * unused argument is passed as null so customInnerBind can tell which is which.
         */
        @Override
        public void onBindViewHolder(ProfileBookViewHolder holder, int position) {
            switch (viewType) {
                case BOOK_SHELF:
                    Timber.i("positionIn: %s, viewType: %s", position, viewType);
                    holder.customInnerBind(bookList.get(position), appLanguage, null);
                    break;
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    holder.customInnerBind(null, appLanguage, bestSellerList.get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public ProfileBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;

            // The layout depends on the adapter's section, not on the per-item viewType argument,
            // which is always 0 here.
            switch (this.viewType) {
                case BOOK_SHELF:
                    view = this.inflater.inflate(R.layout.layout_generic_book_with_image_author_rating_for_grid, parent, false);
                    break;
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    // With one to three best sellers a grid layout is used, matching the
                    // GridLayoutManager chosen in ProfileSectionViewHolder; zero or four and more
                    // use the horizontal layout. The details for the current profile must have
                    // been set on this adapter first.
                    if (ProfileGeneralFragment.this.profileType.equals(ProfileType.AUTHOR_PROFILE.toString()) && this.authorProfile.getBestSellers() != null && this.authorProfile.getBestSellers().size() > 0 && this.authorProfile.getBestSellers().size() < 4) {
                        view = this.inflater.inflate(R.layout.layout_best_seller_book_author_or_publisher_for_grid, parent, false);
                    } else if (ProfileGeneralFragment.this.profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString()) && this.publisherProfile.getBestSellers() != null && this.publisherProfile.getBestSellers().size() > 0 && this.publisherProfile.getBestSellers().size() < 4) {
                        view = this.inflater.inflate(R.layout.layout_best_seller_book_author_or_publisher_for_grid, parent, false);
                    } else {
                        view = this.inflater.inflate(R.layout.layout_best_seller_book_author_or_publisher, parent, false);
                    }
                    break;
                default:
                    view = null;
                    break;
            }

            return new ProfileBookViewHolder(view, this.viewType, this.listener);
        }
    }

    /**
     * Holder for one book or best-seller cell. Which child views exist depends on viewType: only
     * BOOK_SHELF looks up the rating bar and author names, only BEST_SELLERS looks up position and
     * category text.
     */
    public class ProfileBookViewHolder extends ItemViewHolder implements View.OnClickListener {
        public HomeSection viewType;
        public View itemView;
        public RoundCornersImageView bookImage;
        public TextView titleText;
        public TextView reviewCountText;
        public TextView authorNamesText;
        public ImageView audioIcon;
        public FontText storyIcon;
        public TextView priceText;
        public TextView crossPriceText;
        public TextView crossTakaSymbol;
        public TextView takaSymbol;
        public TextView freeText;
        public View priceContainer, priceContainer2;
        public RatingBar ratingBar;

        //used only for best-seller list.
        public TextView bestSellerPositionText;
        public TextView categoryNameText;

        public ProfileBookViewHolder(View view, HomeSection viewType, ItemClickListener2 listener) {
            super(view, listener);
            this.viewType = viewType;
            this.itemView = view;
            // Taps on the row go to onClick below, which reports the section and adapter position
            // to the fragment.
            this.rowView.setOnClickListener(this);

            switch (this.viewType) {
                case BOOK_SHELF:
                    this.bookImage = this.itemView.findViewById(R.id.ivGenericBookImage);
                    this.titleText = this.itemView.findViewById(R.id.tvGenericBookName);
                    this.priceText = this.itemView.findViewById(R.id.tvGenericPrice);
                    this.priceContainer = this.itemView.findViewById(R.id.viewForPrice);
                    this.priceContainer2 = this.itemView.findViewById(R.id.viewForPrice2);
                    this.crossPriceText = this.itemView.findViewById(R.id.tvGenericPriceCross);
                    // The strike-through flag is added to the existing paint flags, so the crossed
                    // price text keeps its other styling.
                    this.crossPriceText.setPaintFlags(crossPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    this.crossTakaSymbol = this.itemView.findViewById(R.id.tvTakaSymbolCross);
                    this.ratingBar = this.itemView.findViewById(R.id.rbGenericBookRating);
                    this.authorNamesText = this.itemView.findViewById(R.id.tvGenericAuthorNames);
                    this.takaSymbol = this.itemView.findViewById(R.id.tvTakaSymbol);
                    this.freeText = this.itemView.findViewById(R.id.tvFreeText);
                    this.storyIcon = this.itemView.findViewById(R.id.iconStory);
                    this.audioIcon = this.itemView.findViewById(R.id.iconAudioBook);
                    this.reviewCountText = this.itemView.findViewById(R.id.tvReviewCount);
                    break;
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    this.bookImage = this.itemView.findViewById(R.id.ivGenericBookImage);
                    this.titleText = this.itemView.findViewById(R.id.tvGenericBookName);
                    this.priceText = this.itemView.findViewById(R.id.tvGenericPrice);
                    this.priceContainer = this.itemView.findViewById(R.id.viewForPrice);
                    this.priceContainer2 = this.itemView.findViewById(R.id.viewForPrice2);
                    this.crossPriceText = this.itemView.findViewById(R.id.tvGenericPriceCross);
                    this.crossPriceText.setPaintFlags(crossPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    this.crossTakaSymbol = this.itemView.findViewById(R.id.tvTakaSymbolCross);
                    this.takaSymbol = this.itemView.findViewById(R.id.tvTakaSymbol);
                    this.freeText = this.itemView.findViewById(R.id.tvFreeText);
                    this.storyIcon = this.itemView.findViewById(R.id.iconStory);
                    this.audioIcon = this.itemView.findViewById(R.id.iconAudioBook);

                    this.bestSellerPositionText = this.itemView.findViewById(R.id.tvBestSellerPosition);
                    this.categoryNameText = this.itemView.findViewById(R.id.tvCategoryName);
                    reviewCountText = this.itemView.findViewById(R.id.tvReviewCount);
                    break;
                default:
                    Timber.e("unknown case");
            }
        }

        /**
         * Fills the cell from whichever of item or bestSellerBookInAuthorOrPublisher matches
         * viewType; the other argument is ignored, and a null for the matching one leaves the cell
         * as it was.
         */
        public void customInnerBind(EachBookDataFromApi item, int appLanguage, BestSellerBookInAuthorOrPublisher bestSellerBookInAuthorOrPublisher) {
            switch (viewType) {
                case BOOK_SHELF:
                    if (item != null) {
                        titleText.setText(item.getTitle());
                        List<AuthorFromServer> authorNames = item.getAuthors();
                        ArrayList<String> authorNamesList = new ArrayList<>();

                        // One entry per author, with null names turned into empty strings, so the
                        // list length always equals the author count. With an appLanguage other
                        // than the two levels every name is empty.
                        for (int i = 0; i < authorNames.size(); ++i) {
                            String authorName;
                            if (appLanguage == AppConstants.secondLevel) {
                                authorName = authorNames.get(i).getName();
                            } else if (appLanguage == AppConstants.firstLevel) {
                                authorName = authorNames.get(i).getName_bn();
                            } else {
                                authorName = "";
                            }

                            if (authorName == null) {
                                authorName = "";
                            }

                            authorNamesList.add(authorName);
                        }

                        BookUtils.setAuthorInAuthorViewWithComma(authorNamesList, authorNamesText);
                        // The rating arrives as a string and is parsed here; a null or non-numeric
                        // value throws.
                        ratingBar.setRating((float) Double.parseDouble(item.getRating()));

                        String url = item.getCover();
                        if (url != null) {
                            ImageLoader.loadImage(BookUtils.getImageUrl(url), R.drawable.place_holder_for_book).into(bookImage);
                        } else {
                            bookImage.setImageDrawable(this.rowView.getContext().getDrawable(R.drawable.place_holder_for_book));
                            AppConstants.searchQuery = ("AppLog:  book image is null");
                            Timber.i("AppLog:  book image is null");
                        }

                        // Free books hide price and currency with INVISIBLE, which keeps their
                        // space so cells stay aligned, and show the free label on the free
                        // background.
                        if (!item.isPaid()) {
                            this.priceContainer.setBackground(this.rowView.getContext().getDrawable(R.drawable.free_text_background));
                            this.priceText.setVisibility(View.INVISIBLE);
                            this.takaSymbol.setVisibility(View.INVISIBLE);
                            this.freeText.setVisibility(View.VISIBLE);
                        } else {

                            // The cast truncates: a price of 150.75 shows as 150.
                            int mainPrice = (int) Double.parseDouble(item.getPrice());
                            double discount = Double.parseDouble(item.getDiscount());

                            // No discount hides the second price container and shows only the
                            // plain price; any other value shows the struck-out original price
                            // next to the price returned by BookUtils.
                            if (discount == 0) {
                                this.priceContainer2.setVisibility(View.INVISIBLE);
                                this.priceText.setText(this.itemView.getResources().getString(R.string.price_of_book, mainPrice));
                                this.freeText.setVisibility(View.INVISIBLE);
                            } else {
                                this.priceContainer2.setVisibility(View.VISIBLE);
                                this.crossPriceText.setVisibility(View.VISIBLE);
                                this.crossTakaSymbol.setVisibility(View.VISIBLE);

                                // The price is reparsed and turned back into a string before being
                                // passed on, so 150 becomes 150.0 and 150.75 stays 150.75.
                                double finalPrice = Double.parseDouble(item.getPrice());
                                String finalPriceString = String.valueOf(finalPrice);
                                int newPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(finalPriceString, String.valueOf(item.getDiscount()));

                                this.crossPriceText.setText(this.itemView.getResources().getString(R.string.price_of_book, mainPrice));
                                this.priceText.setText(this.itemView.getResources().getString(R.string.price_of_book, newPrice));
                            }
                        }

                        // Type 4 shows storyIcon and type 1 shows audioIcon; all other types hide
                        // both, and each bind sets both icons so a reused cell never keeps a stale
                        // one.
                        if (item.getType() == 4) {
                            this.storyIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.storyIcon.setVisibility(View.GONE);
                        }

                        if (item.getType() == 1) {
                            this.audioIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.audioIcon.setVisibility(View.GONE);
                        }

                        // The review count line is shown only for a positive count and is hidden
                        // otherwise.
                        if (item.getReviews() > 0) {
                            this.reviewCountText.setVisibility(View.VISIBLE);
                            this.reviewCountText.setText(this.reviewCountText.getContext().getString(R.string.book_count_in_filter, item.getReviews()));
                        } else {
                            this.reviewCountText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    // Best-seller items may lack a price or a discount, so both default to 0 here
                    // instead of being parsed from null.
                    if (bestSellerBookInAuthorOrPublisher != null) {
                        titleText.setText(bestSellerBookInAuthorOrPublisher.getTitle());

                        String url = bestSellerBookInAuthorOrPublisher.getCover();
                        if (url != null) {
                            ImageLoader.loadImage(BookUtils.getImageUrl(url), R.drawable.place_holder_for_book).into(bookImage);

                        } else {
                            if (getContext() != null) {
                                this.bookImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.place_holder_for_book));
                            }
                            AppConstants.searchQuery = ("AppLog:  book image is null");
                            Timber.i("AppLog:  book image is null");
                        }

                        if (!bestSellerBookInAuthorOrPublisher.getPaid()) {
                            if (getContext() != null) {
                                this.priceContainer.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.free_text_background));
                            }
                            this.priceText.setVisibility(View.INVISIBLE);
                            this.takaSymbol.setVisibility(View.INVISIBLE);
                            this.freeText.setVisibility(View.VISIBLE);
                        } else {

                            int mainPrice = 0;
                            if (bestSellerBookInAuthorOrPublisher.getPrice() != null) {
                                mainPrice = (int) Double.parseDouble(bestSellerBookInAuthorOrPublisher.getPrice());
                            }

                            double discount = 0;
                            if (bestSellerBookInAuthorOrPublisher.getDiscount() != null) {
                                discount = Double.parseDouble(bestSellerBookInAuthorOrPublisher.getDiscount());

                            }

                            // Same price rule as the book shelf: zero discount shows only the
                            // plain price, otherwise original and discounted prices are both
                            // shown.
                            if (discount == 0) {
                                this.priceContainer2.setVisibility(View.INVISIBLE);
                                this.priceText.setText(this.itemView.getResources().getString(R.string.price_of_book, mainPrice));
                                this.freeText.setVisibility(View.INVISIBLE);
                            } else {
                                this.priceContainer2.setVisibility(View.VISIBLE);
                                this.crossPriceText.setVisibility(View.VISIBLE);
                                this.crossTakaSymbol.setVisibility(View.VISIBLE);

                                // This path parses getPrice again, so a non-zero discount needs a
                                // non-null price.
                                double finalPrice = Double.parseDouble(bestSellerBookInAuthorOrPublisher.getPrice());
                                String finalPriceString = String.valueOf(finalPrice);
                                int newPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(finalPriceString, String.valueOf(bestSellerBookInAuthorOrPublisher.getDiscount()));

                                this.crossPriceText.setText(this.itemView.getResources().getString(R.string.price_of_book, mainPrice));
                                this.priceText.setText(this.itemView.getResources().getString(R.string.price_of_book, newPrice));
                            }
                        }

                        if (bestSellerBookInAuthorOrPublisher.getType() == 4) {
                            this.storyIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.storyIcon.setVisibility(View.GONE);
                        }

                        if (bestSellerBookInAuthorOrPublisher.getType() == 1) {
                            this.audioIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.audioIcon.setVisibility(View.GONE);
                        }

                        // Shows the book's position and name from the first category only; an
                        // empty or null category list is caught and both texts keep their previous
                        // values.
                        try {
                            if (getContext() != null) {

                                // The position number is converted through NumberLocalizer before
                                // being put into the best-seller string resource.
                                String textToShow = getContext().getString(R.string.no_x_best_seller, NumberLocalizer.getNumberByLanguage(getContext(), String.valueOf(bestSellerBookInAuthorOrPublisher.getCategoriesInBestSellerBook().get(0).getPosition())));

                                this.bestSellerPositionText.setText(textToShow);

                            }
                            this.categoryNameText.setText(bestSellerBookInAuthorOrPublisher.getCategoriesInBestSellerBook().get(0).getName());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The null check covers layouts that have no review count view for best
                        // sellers.
                        if (this.reviewCountText != null) {
                            if (bestSellerBookInAuthorOrPublisher.getReviews() > 0) {
                                this.reviewCountText.setVisibility(View.VISIBLE);
                                this.reviewCountText.setText(this.reviewCountText.getContext().getString(R.string.book_count_in_filter, bestSellerBookInAuthorOrPublisher.getReviews()));
                            } else {
                                this.reviewCountText.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 when the row is no longer bound; onItemClick catches
            // the failed lookup that this causes.
            listener.onItemClick(viewType, getAdapterPosition(), null);
        }
    }

    /**
     * Outer list row for the book shelf or best-seller section. Its constructor picks a layout
     * manager, fills a new ProfileBookAdapter from the fragment's details and, for the book shelf,
     * attaches pagination to the outer list.
     */
    public class ProfileSectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HomeSection viewType;
        public RecyclerView.LayoutManager gridOrLinearLayoutManager;
        public RecyclerView horizontalRecyclerView;
        public RecyclerView.Adapter innerAdapter;
        public RecyclerView.LayoutManager bestSellersLayoutManager;
        public TextView headerText;
        public TextView moreContentText;
        public TextView moreText;
        public View sectionView;
        public ItemClickListener2 itemClickListener;

        public ProfileSectionViewHolder(View view, HomeSection viewType, ItemClickListener2 itemClickListener) {
            super(view);
            this.itemClickListener = itemClickListener;
            this.sectionView = view;
            this.viewType = viewType;
            this.headerText = view.findViewById(R.id.tvHeader);

            ProfileType profileType2 = ProfileType.PUBLISHERS_PROFILE;
            ProfileType profileType = ProfileType.AUTHOR_PROFILE;
            HomeSection bestSeller = HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER;

            horizontalRecyclerView = this.sectionView.findViewById(R.id.rvHorizontalItems);
            horizontalRecyclerView.setHasFixedSize(true);

            // Each section row owns its own inner adapter, created with this row's section so the
            // adapter knows which list to show.
            innerAdapter = new ProfileBookAdapter(sectionView.getContext(), this.viewType, this.itemClickListener);

            // Books per row come from an integer resource, so the grid width can differ per screen
            // configuration.
            int numOfBookInRow = itemView.getContext().getResources().getInteger(R.integer.number_of_books_per_row);

            if (this.viewType.equals(HomeSection.BOOK_SHELF)) {
                setupGridLayout(numOfBookInRow);
                // The pagination listener is added to the outer list, not the inner one, because
                // the inner grid scrolls along with the outer list. Each book shelf holder created
                // adds one more listener.
                profileRecyclerView.addOnScrollListener(new PaginationListener(this));


            } else if (this.viewType.equals(bestSeller)) {
                // Same one-to-three rule as ProfileBookAdapter: a small best-seller list becomes a
                // grid, larger lists a horizontal row. The details must be loaded, since they are
                // dereferenced without checks here.
                if (ProfileGeneralFragment.this.profileType.equals(profileType.toString()) && authorProfileDetails.getBestSellers() != null && authorProfileDetails.getBestSellers().size() > 0 && authorProfileDetails.getBestSellers().size() < 4) {
                    setupGridLayout(numOfBookInRow);
                } else if (ProfileGeneralFragment.this.profileType.equals(profileType2.toString()) && publisherProfileDetails.getBestSellers() != null && publisherProfileDetails.getBestSellers().size() > 0 && publisherProfileDetails.getBestSellers().size() < 4) {
                    setupGridLayout(numOfBookInRow);
                } else
                    this.bestSellersLayoutManager = new LinearLayoutManager(sectionView.getContext(), RecyclerView.HORIZONTAL, false);
            }

            // setupGridLayout writes to a different field for each section, so the field read here
            // must match the section it was written for.
            if (this.viewType.equals(bestSeller)) {
                horizontalRecyclerView.setLayoutManager(bestSellersLayoutManager);
            } else {
                horizontalRecyclerView.setLayoutManager(gridOrLinearLayoutManager);
            }


            // Both the book list and, when present, the best-seller list are copied into the
            // adapter whatever this row's section is; getItemCount then picks the list for the
            // section.
            if (ProfileGeneralFragment.this.profileType.equals(profileType.toString())) {
                ((ProfileBookAdapter) innerAdapter).setAuthorProfileDetailsFromServer(authorProfileDetails);
                ((ProfileBookAdapter) innerAdapter).populateActualDataForAuthorBooks();

                // Without this check addAll would receive null and fail; an empty list is skipped
                // too.
                if (authorProfileDetails.getBestSellers() != null && authorProfileDetails.getBestSellers().size() > 0) {
                    ((ProfileBookAdapter) innerAdapter).populateBestSellerDataForAuthors();
                }
            } else if (ProfileGeneralFragment.this.profileType.equals(profileType2.toString())) {
                ((ProfileBookAdapter) innerAdapter).setPublisherProfileDetailsFromServer(publisherProfileDetails);
                ((ProfileBookAdapter) innerAdapter).populateActualDataForPublisherBooks();

                if (publisherProfileDetails.getBestSellers() != null && publisherProfileDetails.getBestSellers().size() > 0) {
                    ((ProfileBookAdapter) innerAdapter).populateBestSellerDataForPublishers();
                }
            } else {
                AppConstants.searchQuery = ("AppLog:  profile type is unknown");
                Timber.e("AppLog:  profile type is unknown");
            }

            horizontalRecyclerView.setAdapter(innerAdapter);

            // For the book shelf the more-content text is hidden and its text set; for best
            // sellers both more views are hidden.
            if (this.viewType.equals(HomeSection.BOOK_SHELF)) {
                moreContentText = sectionView.findViewById(R.id.tvMoreContent);
                moreText = sectionView.findViewById(R.id.tvMore);
                moreContentText.setVisibility(View.GONE);
                TextViewUtils.setTextFromResource(sectionView, R.string.more_text, moreContentText);
            } else {
                moreText = sectionView.findViewById(R.id.tvMore);
                moreContentText = sectionView.findViewById(R.id.tvMoreContent);
                moreText.setVisibility(View.GONE);
                moreContentText.setVisibility(View.GONE);
            }

            // Registers this holder as the click listener of the section's child views; onClick
            // then reacts only to the more-content view.
            BookUtils.applyListenerToAllChildren((ViewGroup) sectionView, this);

            Timber.i("viewTypeOnProfile: %s", this.viewType);
        }

        /**
         * Creates a grid for the field that matches this section and adds spacing between cells.
         * Calling it again would add a second decoration to the same list.
         */
        public final void setupGridLayout(int numberOfBooksPerRow) {
            if (this.viewType.equals(HomeSection.BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER)) {
                bestSellersLayoutManager = new GridLayoutManager(itemView.getContext(), numberOfBooksPerRow);
            } else {
                gridOrLinearLayoutManager = new GridLayoutManager(itemView.getContext(), numberOfBooksPerRow);
            }

            // The grid spacing uses the app's left and right padding dimension, and the list's own
            // padding is cleared so the decoration alone sets the gaps.
            int itemDecoration = (int) DimensionUtils.getDimension2(itemView, R.dimen.app_left_right_padding);
            GridSpacingDecoration decoration = new GridSpacingDecoration(numberOfBooksPerRow, itemDecoration, true);
            horizontalRecyclerView.addItemDecoration(decoration);
            horizontalRecyclerView.setPadding(0, 0, 0, 0);
        }

        /**
         * Only sets the header text for this section; the item argument, null from ProfileAdapter,
         * is not used.
         */
        public void customOuterBind(Object item) {
            ProfileType profileType2 = ProfileType.PUBLISHERS_PROFILE;
            ProfileType profileType = ProfileType.AUTHOR_PROFILE;

            switch (viewType) {
                case BOOK_SHELF:
                    if (ProfileGeneralFragment.this.profileType.equals(profileType.toString()) || ProfileGeneralFragment.this.profileType.equals(profileType2.toString())) {
                        TextViewUtils.setTextFromResource(sectionView, R.string.books_in_caps, headerText);
                    } else {
                        AppConstants.searchQuery = ("AppLog: unknown profile type");
                        Timber.e("AppLog: unknown profile type");
                    }
                    break;
                case BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER:
                    if (ProfileGeneralFragment.this.profileType.equals(profileType.toString()) || ProfileGeneralFragment.this.profileType.equals(profileType2.toString())) {
                        TextViewUtils.setTextFromResource(sectionView, R.string.best_sellers, headerText);
                    } else {
                        AppConstants.searchQuery = ("AppLog: unknown profile type");
                        Timber.e("AppLog: unknown profile type");
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Requests the next page for the fragment that owns the given holder. It stops for an
         * unknown profile type and otherwise passes isAuthor so the view model knows which kind of
         * profile to page.
         */
        public static void loadMoreBooks(ProfileSectionViewHolder sectionViewHolder) {
            boolean isAuthor = false;
            if (sectionViewHolder.fragment().profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
                isAuthor = true;
            } else if (!sectionViewHolder.fragment().profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
                return;
            }

            // A request is made only while hasMoreBooks is false; the loading bar is shown before
            // the request and its later handling is left to DataChangeObserver.
            if (!sectionViewHolder.fragment().hasMoreBooks) {
                sectionViewHolder.fragment().loadingStatusBar.setVisibility(View.VISIBLE);

                // Observing with the view lifecycle owner drops the observer when the fragment's
                // view is destroyed, so a late result cannot reach destroyed views.
                sectionViewHolder.fragment().profileViewModel
                        .getMoreBooksForAuthorOrPublisher(sectionViewHolder.fragment().authorId, sectionViewHolder.fragment().page, isAuthor)
                        .observe(sectionViewHolder.fragment().getViewLifecycleOwner(), new DataChangeObserver(sectionViewHolder, isAuthor));
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Opens a fragment listing all books of this author or publisher, built from the
            // profile id and a title in the app language.
            if (id == moreContentText.getId()) {
                boolean isAuthor = false;
                boolean isPublisher = false;

                if (profileType.equals(ProfileType.AUTHOR_PROFILE.toString())) {
                    isAuthor = true;
                } else if (profileType.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
                    isPublisher = true;
                }

                if (isAuthor) {
                    String author_name;
                    if (authorProfileDetails.getAuthor().getName() != null) {
                        author_name = authorProfileDetails.getAuthor().getName();
                    } else {
                        author_name = authorProfileDetails.getAuthor().getName_bn();
                    }

                    String availableTitle = "";
                    StringBuilder urlBuilder = new StringBuilder();
                    // The search address is the API base read from a system property, with a
                    // built-in fallback, followed by the book search path filtered to this
                    // author's id.
                    urlBuilder.append(System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=author&filter_id=");
                    urlBuilder.append(authorProfileDetails.getAuthor().getId());

                    String titleOnOuterTopBar = urlBuilder.toString();

                    // For secondLevel the title is AppConstants.booksOfPrefix before the name; for
                    // firstLevel it is getName_bn followed by AppConstants.appSubtitleBn. A
                    // missing name, or another appLanguage, leaves the title empty.
                    if (appLanguage == AppConstants.secondLevel) {
                        if (authorProfileDetails.getAuthor().getName() != null) {
                            availableTitle = AppConstants.booksOfPrefix + " " + authorProfileDetails.getAuthor().getName();
                        }
                    } else if (appLanguage == AppConstants.firstLevel) {

                        if (authorProfileDetails.getAuthor().getName_bn() != null) {
                            availableTitle = authorProfileDetails.getAuthor().getName_bn() + " " + AppConstants.appSubtitleBn;
                        }
                    }

                    // The list fragment is added above this profile and pushed on the back stack
                    // without a tag, so back returns here.
                    MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance("author_profile", availableTitle, titleOnOuterTopBar, true, false, null);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, moreBooksFragment).addToBackStack(null).commit();

                } else if (isPublisher) {
                    String author_name;
                    if (publisherProfileDetails.getPublisher().getName() != null) {
                        author_name = publisherProfileDetails.getPublisher().getName();
                    } else {
                        author_name = publisherProfileDetails.getPublisher().getName_bn();
                    }

                    String availableTitle = "";
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=publisher&filter_id=");
                    urlBuilder.append(publisherProfileDetails.getPublisher().getId());

                    String titleOnOuterTopBar = urlBuilder.toString();

                    // Same title rule as for authors, except that the firstLevel title ends with
                    // AppConstants.appFooterBn.
                    if (appLanguage == AppConstants.secondLevel) {
                        if (publisherProfileDetails.getPublisher().getName() != null) {
                            availableTitle = AppConstants.booksOfPrefix + " " + publisherProfileDetails.getPublisher().getName();
                        }
                    } else if (appLanguage == AppConstants.firstLevel) {

                        if (publisherProfileDetails.getPublisher().getName_bn() != null) {
                            availableTitle = publisherProfileDetails.getPublisher().getName_bn() + " " + AppConstants.appFooterBn;
                        }
                    }

                    MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance("publisher_profile", availableTitle, titleOnOuterTopBar, true, false, null);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, moreBooksFragment).addToBackStack(null).commit();
                } else {
                    AppConstants.searchQuery = ("AppLog: unknown profile type");
                    Timber.e("AppLog: unknown profile type");
                }
            }
        }

        /**
         * Gives the static loadMoreBooks a way to reach the enclosing fragment's fields through a
         * holder instance.
         */
        ProfileGeneralFragment fragment() {
            return ProfileGeneralFragment.this;
        }
    }
}
