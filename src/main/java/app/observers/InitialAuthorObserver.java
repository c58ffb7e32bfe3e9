package app.observers;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.binding.ListItemReviewBinding;
import app.bookdetails.ProfileViewHolder;
import bitmap.NumberLocalizer;
import com.normeno.app.epub.model.api.FollowingMe;
import normeno.boitoi.R;
import okhttp3.ResponseBody;
import ui.AppPreferences;
import ui.ToastHelper;

/**
 * Result of a follow or unfollow request sent from a profile header. The button already shows the
 * requested state; a failed request (null body) draws the previous state again and says so, a
 * successful one moves the follower count and the profile's following flag along.
 */
public final class InitialAuthorObserver implements Observer<ResponseBody> {
    public final boolean follow;
    public final ListItemReviewBinding binding;
    public final ProfileViewHolder holder;

    public InitialAuthorObserver(boolean follow, ListItemReviewBinding binding, ProfileViewHolder holder) {
        this.follow = follow;
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void onChanged(ResponseBody result) {
        Context context = holder.context;
        if (result == null) {
            if (follow) {
                binding.follow.getRoot().setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_generic_blue_corner_rounded));
                binding.follow.tvFollowText.setText(context.getString(R.string.follow_text));
                binding.follow.tvFollowText.setTextColor(-1);
            } else {
                binding.follow.getRoot().setBackground(AppCompatResources.getDrawable(context, R.drawable.background_off_white_rounded_button));
                binding.follow.tvFollowText.setText(context.getString(R.string.following_text));
                binding.follow.tvFollowText.setTextColor(ContextCompat.getColor(context, R.color.grey_of_text_color_in_title_of_app_top_bar));
            }
            ToastHelper.showCustomToastMessage(context.getApplicationContext(), context.getString(R.string.failed_to_follow), Toast.LENGTH_SHORT).show();
            return;
        }
        holder.followers += follow ? 1 : -1;
        FollowingMe followingMe = null;
        if (holder.authorProfile != null) {
            holder.authorProfile.setFollowers(holder.followers);
            followingMe = holder.authorProfile.getFollowingMe();
        } else if (holder.publisherProfile != null) {
            holder.publisherProfile.setFollowers(holder.followers);
            followingMe = holder.publisherProfile.getFollowingMe();
        }
        // Without a followingMe the next tap keeps sending a follow request, as onClick reads it.
        if (followingMe != null) {
            followingMe.setFollowing(follow);
        }
        binding.followers.setText(context.getString(R.string.x_followers,
                NumberLocalizer.getNumberByLanguage(context, String.valueOf(holder.followers))));
        new AppPreferences(context.getApplicationContext()).updateUserAuthorFollowCount(follow);
    }

    /**
     * A LiveData that ObserverDispatcher (type 0) relays values into.
     */
    public static class ObservableLiveData<T> extends MutableLiveData<T> {
    }
}
