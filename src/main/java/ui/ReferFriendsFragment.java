/*
 * Shows the refer-a-friend screen: a share link, the number of friends referred with the reward
 * for the next step, and a loading bar and retry layout around the network requests. A known count
 * can arrive through the arguments. A count of -1 means none was given, so the loading bar runs
 * and the count is fetched through the shared view model. The link is always requested from the
 * view model, and a null result shows the retry layout instead. Clicks on close, share, copy,
 * learn more and retry all go through one onClick that matches the view id.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import java.util.HashMap;

import normeno.boitoi.R;

public class ReferFriendsFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed to HtmlTextHelper with each formatted count.
     */
    public static final int DEFAULT_INT = 0;

    public FontText closeButton;

    public View topBarView;

    public View rootView;
    /**
     * The hosting activity cast to AppMainActivity. onCreateView throws ClassCastException under
     * any other host.
     */
    public AppMainActivity activity;
    public View animationView;
    /**
     * Built on the first start and reused for every later start.
     */
    public ObjectAnimator loadingAnimator;

    public View referWithLinkView;
    public TextView shareButton;
    public TextView copyButton;
    public TextView linkText;

    public View referCountView;
    public TextView referCountText;
    public TextView unclaimedCountText;

    public View learnMoreView;

    public ReaderViewModel referViewModel;

    public AppPreferences referLinkProvider;

    /**
     * Reward amounts read under the keys refer1, refer3 and refer10, one for each tier of the
     * count.
     */
    public HashMap<String, Integer> referMap;
    /**
     * -1 marks that no count was given, so it has to be fetched.
     */
    public int referCount = -1;

    public View failedResponseLayout;
    public View errorLayout;
    public TextView retryButton;
    public TextView errorText;
    public TextView errorMessageText;

    /**
     * Packs the reward map and the current count into the arguments bundle. Passing -1 as the
     * count makes the screen fetch the count itself.
     */
    public static ReferFriendsFragment getInstance(HashMap<String, Integer> referMap, int currReferCount) {
        Bundle args = new Bundle();
        args.putSerializable("refer", referMap);
        args.putInt("referCount", currReferCount);
        ReferFriendsFragment fragment = new ReferFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_refer_friends, container, false);
        activity = (AppMainActivity) getActivity();

        // Without arguments, referMap stays null and referCount stays -1.
        if (getArguments() != null) {
            referMap = (HashMap<String, Integer>) getArguments().getSerializable("refer");
            // getInt defaults to -1, so a bundle without this key acts as if no count was given.
            referCount = getArguments().getInt("referCount", -1);
        }

        topBarView = rootView.findViewById(R.id.topBarInReferFriends);
        closeButton = topBarView.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);

        TextView topBarTitle = topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        topBarTitle.setText(getResources().getString(R.string.refer_friends_small));

        animationView = rootView.findViewById(R.id.viewForAnimation);
        // The loading bar runs only when the count must be fetched. With a given count it is
        // hidden from the start.
        if (referCount == -1) {
            startLoadingAnimation();
        } else {
            animationView.setVisibility(View.GONE);
        }

        referWithLinkView = rootView.findViewById(R.id.viewReferFriendWithLink);
        linkText = referWithLinkView.findViewById(R.id.tvLinkForRefer);
        shareButton = referWithLinkView.findViewById(R.id.tvShareLink);
        shareButton.setOnClickListener(this);
        copyButton = referWithLinkView.findViewById(R.id.tvCopyLink);
        copyButton.setOnClickListener(this);

        referCountView = rootView.findViewById(R.id.viewReferCount);
        referCountText = referCountView.findViewById(R.id.tvTotalReferFriendCount);
        unclaimedCountText = referCountView.findViewById(R.id.tvUnclaimedReferFriendCount);

        // Scoped to the activity, so fragments of the same activity asking for ReaderViewModel get
        // the same instance.
        referViewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        referLinkProvider = new AppPreferences(activity.getApplicationContext());

        learnMoreView = rootView.findViewById(R.id.viewLearnMoreAboutPromo);
        learnMoreView.setOnClickListener(this);

        failedResponseLayout = rootView.findViewById(R.id.flForResponseFailed);
        errorLayout = failedResponseLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = errorLayout.findViewById(R.id.btnRetry);
        errorText = errorLayout.findViewById(R.id.tvError);
        errorMessageText = errorLayout.findViewById(R.id.tvErrorMessage);
        failedResponseLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // Both outcomes stop the loading bar. A null url means the request failed and shows the
        // generic retry layout instead of a link.
        referViewModel.createDynamicLinkForReferAFriend(referLinkProvider).observe(this, url -> {
            if (url == null) {
                AppUtils.showRetryLayoutForUnknownError(failedResponseLayout, errorText, errorMessageText);
                stopLoadingAnimation();
                return;
            }
            linkText.setText(url);
            stopLoadingAnimation();
        });

        observeReferCount();

        return rootView;
    }

    /**
     * A given count is drawn at once and its view shown. Otherwise the view model's count is
     * observed through ChangeObserver.
     */
    public final void observeReferCount() {
        if (referCount != -1) {
            updateReferCountTexts(referCount);
            referCountView.setVisibility(View.VISIBLE);
        } else {
            referViewModel.getReferCount().observe(this, new ChangeObserver(this, 1));
        }
    }

    /**
     * Fills the total line by plural form and the goal line by tier: 0, 1 to 3, 4 to 13, and 14 or
     * more. For example, a count of 2 with a non-empty map shows the refer3 reward and 4 - 2 = 2
     * friends still needed. A count of 9 shows refer10 and 14 - 9 = 5.
     */
    public final void updateReferCountTexts(int count) {
        if (count == 0) {
            referCountText.setText(getResources().getString(R.string.referred_no_friend));
        } else if (count == 1) {
            HtmlTextHelper.setFormattedHtmlText(getResources(), R.string.referred_friend_count_singular, new Object[]{count}, DEFAULT_INT, referCountText);
        } else {
            HtmlTextHelper.setFormattedHtmlText(getResources(), R.string.referred_friend_count, new Object[]{count}, DEFAULT_INT, referCountText);
        }
        // An empty map keeps the same tiers but picks strings that carry no reward amount.
        if (referMap.size() > 0) {
            if (count >= 14) {
                unclaimedCountText.setText(getResources().getString(R.string.highest_refer_point));
            } else if (count >= 4) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_more_to_get_coins, referMap.get("refer10"), 14 - count));
            } else if (count >= 1) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_more_to_get_coins, referMap.get("refer3"), 4 - count));
            } else if (count == 0) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_to_get_coins, referMap.get("refer1"), 1));
            } else {
                // Only a negative count reaches this branch, which shows the text without any
                // number.
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_to_get_coins_without_argument));
            }
        } else {
            if (count >= 14) {
                unclaimedCountText.setText(getResources().getString(R.string.highest_refer_point));
            } else if (count >= 4) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_more_to_get_coins1, 14 - count));
            } else if (count >= 1) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_more_to_get_coins1, 4 - count));
            } else if (count == 0) {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_to_get_coins1, 1));
            } else {
                unclaimedCountText.setText(getResources().getString(R.string.refer_friend_to_get_coins_without_argument1));
            }
        }
    }

    public final void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);

        // The bar slides from its current translation to the window width minus its own width. For
        // example, a window 1080 px wide and a loader 120 px wide give 960.
        float targetX = activity.getWindow().getDecorView().getWidth() - getResources().getDimension(R.dimen.animation_loader_view_width);

        // targetX is used only when the animator is first built. Later starts reuse that first end
        // point.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(animationView, "translationX", targetX); // from x-axis to targetX

            loadingAnimator.setDuration(700);
            // Reverse mode with infinite repeats moves the bar back and forth every 700 ms until
            // it is cancelled.
            loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        loadingAnimator.start();
    }

    public final void stopLoadingAnimation() {
        if (loadingAnimator != null) {
            // Cancel stops the endless animation, and the animator is kept for the next start.
            loadingAnimator.cancel();
        }

        // The bar is hidden whether or not the animation ever ran, which it does not when a count
        // was passed in.
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == closeButton.getId()) {
            activity.onBackPressed();
        } else if (viewId == shareButton.getId()) {
            // The link must be non-empty, so a tap before the link arrives does nothing.
            if (linkText.getText() != null && !linkText.getText().toString().equals("")) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = linkText.getText().toString();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Boitoi");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // The chooser lets the user pick an app, with the subject and text extras carrying
                // the link.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.sharing_option)));
            }
        } else if (viewId == copyButton.getId()) {
            if (linkText.getText() != null && !linkText.getText().toString().equals("")) {
                String shareText = linkText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData copiedPromoCode = ClipData.newPlainText("Boitoi", shareText);
                // Replaces the primary clip with the link, then confirms with a custom toast.
                clipboard.setPrimaryClip(copiedPromoCode);

                Toast toast = ToastHelper.showCustomToastMessage(rootView.getContext(), getResources().getString(R.string.copied_promo_code), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (viewId == learnMoreView.getId()) { //open Frequently asked questions fragment
            final FaqFragment faqFragment = FaqFragment.getInstance(2);
            // Using add rather than replace keeps this fragment underneath. The back stack entry
            // lets back remove the FAQ screen.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, faqFragment, "faq_fragment_tag").addToBackStack("faq_fragment_tag").commit();
        } else if (viewId == retryButton.getId()) {
            // Retry repeats the link request and the count lookup from onCreateView after hiding
            // the error layout.
            AppUtils.hideRetryLayout(failedResponseLayout);
            startLoadingAnimation(); // again

            referViewModel.createDynamicLinkForReferAFriend(referLinkProvider).observe(this, url -> {
                if (url == null) {
                    AppUtils.showRetryLayoutForUnknownError(failedResponseLayout, errorText, errorMessageText);
                    stopLoadingAnimation();
                    return;
                }
                linkText.setText(url);
                stopLoadingAnimation();
            });
            observeReferCount();
        }
    }
}
