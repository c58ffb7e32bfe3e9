/*
 * Binds the profile header row of a list: the signed-in user's picture and contact details, a book
 * count and a following count, each arriving as a separate payload through customOuterBind. The
 * counts and the following payload are kept in fields so that onClick can attach them to analytics
 * events and fragment arguments. Clicks on edit, settings and following add fragments over the
 * main activity's general container with a back stack entry. The books tile instead switches the
 * activity's pager to the shelf tab.
 */
package app.bookdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.auth.AppUser;
import com.normeno.app.epub.model.UserInfoInProfileShowingNumbers;
import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.custom.MultiTapDetector;
import com.normeno.account.ui.RoundCornersImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.dialog.BookUtils;
import app.analytics.AnalyticsManager;
import logging.Logger;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.UserSessionManager;
import ui.AppPreferences;
import ui.FollowingFragment;
import ui.ProfileFragment;
import ui.ProfileSettingsFragment;
import ui.TextViewUtils;
import ui.EditProfileFragment;
import normeno.boitoi.R;

public class ProfileViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView bookCountText, followingCountText, followingLabel, followersLabel, booksLabel, nameText, emailText, phoneText, settingsText;
    public RoundCornersImageView profileImage;
    /**
     * Both are set by customOuterBind and read by onClick; they stay 0 until the matching payload
     * has been bound, so an early click reports 0.
     */
    public int booksCount, authorAndPublisherCount;
    public View rootView, editProfileButton, booksView, followingView, followerView, settingsView;
    public Fragment parentFragment;
    /**
     * Set only by a FollowingCountMe bind; while it is null, the following fragment is added
     * without these arguments.
     */
    public FollowingCountMe followingCountMe;

    /**
     * The parent fragment is kept for the edit screen, which is created with it cast to
     * ProfileFragment.
     */
    public ProfileViewHolder2(View v, Fragment parent) {
        super(v);
        this.parentFragment = parent;
        this.rootView = v;

        profileImage = (RoundCornersImageView) v.findViewById(R.id.ivProfilePicture);
        editProfileButton = rootView.findViewById(R.id.editProfileButton);
        nameText = (TextView) rootView.findViewById(R.id.tvProfileName);
        emailText = (TextView) rootView.findViewById(R.id.tvEmail);
        phoneText = (TextView) rootView.findViewById(R.id.tvMobileNo);
        settingsView = rootView.findViewById(R.id.viewSettings);
        settingsText = (TextView) rootView.findViewById(R.id.tvSettings);

        // The count tiles and their labels live inside this nested layout, so they are looked up
        // from it rather than from the root.
        View profileInfoShowingNumbers = rootView.findViewById(R.id.llProfileInfoShowingTheNumbers);

        booksView = profileInfoShowingNumbers.findViewById(R.id.vBookCountInGeneralProfile);
        followerView = profileInfoShowingNumbers.findViewById(R.id.vFollower);
        followingView = profileInfoShowingNumbers.findViewById(R.id.vFollowing);

        followingLabel = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvFollowing);
        followersLabel = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvFollower);
        booksLabel = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvBooks);
        followingCountText = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvFollowingCount);
        TextView followerCountText = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvFollowerCount);
        bookCountText = (TextView) profileInfoShowingNumbers.findViewById(R.id.tvBookCount);

        // INVISIBLE rather than GONE keeps the follower tile's space in the layout, so the other
        // tiles keep their positions; this tile also gets no click listener.
        followerView.setVisibility(View.INVISIBLE);

        AppPreferences appPreferences = new AppPreferences(rootView.getContext().getApplicationContext());

        // tapping the phone number several times toggles short stories
        if (appPreferences.isShortStoryEnabled() != 1) {
            // The detector is attached only while the short-story preference reads something other
            // than 1.
            MultiTapDetector multiTapDetector = new MultiTapDetector(phoneText, new ShortStoryToggle(appPreferences));
        }

        setupClickListeners();

    }

    /**
     * Dispatches on the payload's runtime type: a null payload is logged and skipped, and a
     * payload of any other type changes nothing. Each type updates only its own views, so the
     * three payloads can arrive in any order, and a repeat bind overwrites only its own part.
     */
    public void customOuterBind(Object object) {
        if(object == null) {
            Logger.e("data == null");
            return;
        }
        if (object instanceof AppUser) {
            // The passed AppUser only selects this branch; the values shown come from the
            // session's current user, and nothing is drawn if the session has none.
            AppUser appUser = UserSessionManager.getInstance().getAppUser();
            if(appUser == null) {
                Logger.e("appUser == null");
                return;
            }
            Drawable placeholder = AppCompatResources.getDrawable(rootView.getContext(),
                    R.drawable.place_holder_man);
            if (!TextUtils.isEmpty(appUser.getImageURLRoot())) {
                String imageURLLarge = BookUtils.getImageUrlLargePng(appUser.getImageURLRoot());

                // A root URL is turned into a large PNG URL and loaded asynchronously, with the
                // placeholder shown until the load completes.
                Picasso.get().load(imageURLLarge).placeholder(placeholder).into(profileImage);
            } else {
                profileImage.setImageDrawable(placeholder);
                AppConstants.searchQuery = "user profile image is null";
                Logger.w("user profile image is null");
            }
            if (!TextUtils.isEmpty(appUser.getName())) {
                nameText.setText(appUser.getName());
            } else {
                // A missing name falls back to a fixed string resource instead of hiding the view,
                // unlike email and phone below.
                nameText.setText(rootView.getContext().getResources().getString(R.string.dummy_reviewer_long_name_1));
            }
            if (!TextUtils.isEmpty(appUser.getEmail())) {
                emailText.setText(appUser.getEmail());
                emailText.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the row from the layout, so an absent email or phone collapses its
                // space instead of leaving a blank line.
                emailText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appUser.getPhone())) {
                phoneText.setText(appUser.getPhone());
                phoneText.setVisibility(View.VISIBLE);
            } else {
                phoneText.setVisibility(View.GONE);
            }
            TextViewUtils.setTextFromResource(rootView, R.string.settings, settingsText);
        } else if (object instanceof UserInfoInProfileShowingNumbers) {
            UserInfoInProfileShowingNumbers userInfoInProfileShowingNumbers = (UserInfoInProfileShowingNumbers) object;
            booksCount = userInfoInProfileShowingNumbers.getBooksCount();
            followingLabel.setText(rootView.getContext().getResources().getString(R.string.following));
            followersLabel.setText(rootView.getContext().getResources().getString(R.string.followers));
            booksLabel.setText(rootView.getContext().getResources().getString(R.string.books_in_shelf));
            // The same book_count format is used for both numbers; booksCount is kept for the
            // shelf click's analytics.
            bookCountText.setText(rootView.getResources().getString(R.string.book_count, booksCount));

            JSONObject params = new JSONObject();
            try {
                // If the context is not an AppMainActivity, the ClassCastException is caught below
                // before either key is put, and the event is still sent with empty params.
                params.put("credit", ((AppMainActivity) itemView.getContext()).spareIndex);
                params.put("books_in_shelf", userInfoInProfileShowingNumbers.getBooksCount());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("profile_view_screen", params);

        } else if (object instanceof FollowingCountMe) {
            FollowingCountMe followingCountMe = (FollowingCountMe) object;
            this.followingCountMe = followingCountMe;
            // Following counts authors and publishers together: for example, 3 authors and 2
            // publishers show 5. The same sum is what the following click reports.
            authorAndPublisherCount = followingCountMe.getAuthors() + followingCountMe.getPublishers();
            followingCountText.setText(rootView.getResources().getString(R.string.book_count, authorAndPublisherCount));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in setupClickListeners reach here; an id matching none of
        // the branches does nothing.
        int id = v.getId();
        if (id == editProfileButton.getId()) {
            // Both the cast to AppCompatActivity and the ProfileFragment cast below assume how this
            // holder was created. If either is wrong, the click throws.
            FragmentManager fragmentManager = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();
            Fragment editProfileFragment;
            Bundle args = new Bundle();
            editProfileFragment = EditProfileFragment.newInstance((ProfileFragment) parentFragment);
            editProfileFragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.no_animation, R.anim.enter_from_bottom, R.anim.no_animation)
                    .add(R.id.flOnMainActivityForGeneralFragment, editProfileFragment, "user_profile_edit")
                    .addToBackStack("user_profile_edit")
                    .commit();
        } else if (id == settingsView.getId()) {
            FragmentManager fragmentManager = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();
            Fragment settings;
            // The settings fragment gets an empty Bundle as arguments, and the open is recorded
            // before the transaction runs.
            Bundle args = new Bundle();
            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_settings", null);
            settings = new ProfileSettingsFragment();
            settings.setArguments(args);
            // add rather than replace leaves the profile screen underneath, and the back stack
            // entry lets Back pop the settings screen off again.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.no_animation, R.anim.enter_from_bottom, R.anim.no_animation )
                    .add(R.id.flOnMainActivityForGeneralFragment, settings, "user_settings")
                    .addToBackStack("user_settings")
                    .commit();
        } else if (id == booksView.getId()) {
            try {
                JSONObject params = new JSONObject().put("books_in_shelf", booksCount);
                AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_book_shelf", params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The books tile opens no fragment; it moves the activity's pager to its shelf tab, so
            // this branch needs the context to be an AppMainActivity.
            AppMainActivity context = (AppMainActivity) rootView.getContext();
            context.getViewPager().setCurrentItem(context.shelfTabIndex);
        } else if (id == followingView.getId()) {
            FragmentManager fragmentManager = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();
            Fragment followingFragment;
            Bundle args = new Bundle();
            try {
                JSONObject params = new JSONObject().put("following_count", authorAndPublisherCount);
                AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_following", params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            followingFragment = FollowingFragment.getInstance();
            // Arguments are attached only after a following payload has been bound.
            if (followingCountMe != null) {
                args.putSerializable("followingCountMe", followingCountMe);
                followingFragment.setArguments(args);
            }
            fragmentManager.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, followingFragment, "user_following_fragment")
                    .addToBackStack("user_following_fragment")
                    .commit();
        }
    }

    /**
     * Called once from the constructor; the follower tile is left out, so its clicks never reach
     * onClick.
     */
    public void setupClickListeners() {
        booksView.setOnClickListener(this);
        followingView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
    }
}
