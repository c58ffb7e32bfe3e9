/*
 * Runs a bottom sheet for a pre-ordered book that opens in a loading state and then switches
 * either to a countdown until release or to download, stream or play options. onViewCreated reads
 * the book name, cover path and type from the fragment arguments, starts the loader, publishes
 * option 0 through the parent fragment manager and wires four click listeners with codes 0 to 3.
 * showAvailabilityDate and hideTimerViewAndShowDownloadStreamView both clear the loader and cancel
 * any running timer first, so switching between them leaves at most one timer alive. Both use
 * binding, so they must be called after onCreateView.
 */
package ui;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.normeno.app.epub.util.AnimationUtil;
import com.squareup.picasso.Picasso;

import app.analytics.AnalyticsManager;
import app.binding.PreOrderAvailabilityBinding;
import app.dialog.BookUtils;
import logging.Logger;

import java.time.Instant;

import normeno.boitoi.R;

public final class PreOrderBookSheet extends BottomSheetMenu {

    public PreOrderAvailabilityBinding binding;

    public String bookName = "";
    public String coverImagePath = "";
    /**
     * Starts at 0 and is replaced by the "book_type" argument when present; a value of 1 swaps the
     * download and stream entries for play-now.
     */
    public int bookType = DEFAULT_BOOK_TYPE;

    public Context context;

    public BottomSheetDialog dialog;

    public CountDownTimer countDownTimer;

    public AnimatorSet loaderAnimator;

    public PreOrderBookSheet() {

    }

    public static final int DEFAULT_BOOK_TYPE = 0;

    /**
     * Any listener registered on the parent fragment manager under the action key receives the
     * option as an int inside the bundle, stored under the option key.
     */
    public final void publishChosenOption(final int chosenOption) {

        final var fragmentManager = getParentFragmentManager();

        final var bundle = new Bundle();
        bundle.putInt("CHOSEN_OPTION_FOR_PRE_ORDER_BOOK_DOWNLOAD_KEY", chosenOption);

        fragmentManager.setFragmentResult("CHOSEN_OPTION_FOR_PRE_ORDER_BOOK_DOWNLOAD_ACTION", bundle);
    }

    public final void hideLoadingState() {
        binding.networkCallView.getRoot().setVisibility(View.GONE);
        binding.bookNameText.setVisibility(View.GONE);
        // The animator stays null unless onViewCreated found the fragment added, hence the null
        // check.
        if (loaderAnimator != null) AnimationUtil.stopAnimation(loaderAnimator);
    }

    public final void dismissBottomSheet() {
        dismiss();
    }

    public final void hideTimerViewAndShowDownloadStreamView() {
        hideLoadingState();

        binding.timerGroup.setVisibility(View.GONE);

        // Show Book Download/Stream Views
        binding.downloadStreamGroup.setVisibility(View.VISIBLE);
        // Only type 1 hides download and stream and shows play-now; every other type keeps
        // whatever the group's children already show.
        if (bookType == 1) {
            binding.downloadView.getRoot().setVisibility(View.GONE);
            binding.streamView.getRoot().setVisibility(View.GONE);
            binding.playNowView.getRoot().setVisibility(View.VISIBLE);
        }
        binding.availabilityStatusText.setText(bookName);
        // Cancelling here stops a countdown started by showAvailabilityDate from ticking on the
        // now hidden timer views.
        if (countDownTimer != null) countDownTimer.cancel();

        Picasso.get().load(BookUtils.getImageUrl(coverImagePath))
                .placeholder(R.drawable.place_holder_for_book)
                .into(binding.bookImage);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger.i("onCreateDialog");

        BottomSheetDialog bsd = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog = bsd;

        bsd.setOnShowListener(new DialogShowListener(this));


        return bsd;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("onCreateView");

        binding = PreOrderAvailabilityBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("onViewCreated");

        AnalyticsManager.Companion.getInstance(getContext()).sendEvent("pre_order_book_release_availability_check_view_screen", null);

        Context c = binding.getRoot().getContext();

        this.context = c;

        final var bundle = getArguments();

        if (bundle != null) {

            final var bName = bundle.getString("book_name", "");
            this.bookName = bName;

            final var cPath = bundle.getString("cover_image_path", "");
            this.coverImagePath = cPath;

            // Passing the current value as the default keeps it at 0 when the key is missing.
            this.bookType = bundle.getInt("book_type", bookType);

        }

        final var networkCallViewBinding = binding.networkCallView;
        final var rootOfNetworkCallView = networkCallViewBinding.getRoot();
        rootOfNetworkCallView.setVisibility(View.VISIBLE);
        // Raising the loader above its siblings keeps it visible over the sheet's other content
        // until hideLoadingState hides it.
        rootOfNetworkCallView.bringToFront();
        if (this.isAdded()) {
            /*Loader Animation*/
            loaderAnimator = AnimationUtil.showBoitoiLoader(networkCallViewBinding.loaderBackground, networkCallViewBinding.loaderArrow, context);
        }

        // Sent on every view creation before any click, using the same code 0 that the close
        // button is wired with.
        publishChosenOption(0);

        binding.closeButton.setOnClickListener(new DialogClickListener2(this, 0));

        binding.downloadView.getRoot().setOnClickListener(new DialogClickListener2(this, 1));

        binding.streamView.getRoot().setOnClickListener(new DialogClickListener2(this, 2));

        binding.playNowView.getRoot().setOnClickListener(new DialogClickListener2(this, 3));
    }

    public final void showAvailabilityDate(final String availabilityDate) {
        hideLoadingState();

        if (countDownTimer != null) countDownTimer.cancel();

        binding.downloadStreamGroup.setVisibility(View.GONE);

        binding.timerGroup.setVisibility(View.VISIBLE);
        // Instant.parse needs an ISO-8601 instant and throws on anything else. A release 10
        // seconds ahead gives 10000 ms, and a release already passed is clamped to 0 rather than
        // going negative.
        final long millisUntilFinished = Math.max((Instant.parse(availabilityDate).toEpochMilli() - System.currentTimeMillis()), 0L);
        // start() returns the timer itself, so the stored reference is the running one that later
        // calls cancel.
        countDownTimer = new AvailabilityCountdownTimer(millisUntilFinished, this).start();
    }
}
