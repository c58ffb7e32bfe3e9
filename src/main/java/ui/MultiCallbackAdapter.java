/*
 * Holds two objects and serves as one of three callbacks, chosen by which constructor built it.
 * These are a carousel snap listener for quote sharing, a function that applies a chosen pre-order
 * availability date on the bookshelf, and a completion listener for a Play in-app review request.
 * Each callback casts first and second back to the types its constructor stored. Calling a
 * callback on an instance built by another constructor therefore throws ClassCastException.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.ui.BookShelfFragment;

import app.analytics.AnalyticsManager;
import androidx.arch.core.util.Function;
import app.binding.CreateQuoteBottomSheetDialogBinding;
import app.listeners.OnSnapPositionChangeListener;
import kotlin.jvm.internal.Intrinsics;
import listeners.ReviewListeners;
import logging.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class MultiCallbackAdapter implements OnSnapPositionChangeListener, Function, OnCompleteListener {
    /**
     * The quote binding, the bookshelf fragment or the review manager, depending on the
     * constructor.
     */
    public final Object first;
    /**
     * The quote fragment, the bookshelf view holder or the context that launches the review.
     */
    public final Object second;

    public MultiCallbackAdapter(CreateQuoteBottomSheetDialogBinding binding, QuoteShareFragment fragment) {
        this.first = binding;
        this.second = fragment;
    }

    public MultiCallbackAdapter(BookShelfFragment fragment, RecyclerView.ViewHolder holder) {
        this.first = fragment;
        this.second = holder;
    }

    public MultiCallbackAdapter(ReviewManager reviewManager, Context activity) {
        this.first = reviewManager;
        this.second = activity;
    }

    /**
     * Stores the date string for the selected book, shows it in the pre-order sheet, then
     * refreshes that book's row in the list. Always returns null.
     */
    @Override
    public Object apply(Object obj) {
        BookShelfFragment fragment = (BookShelfFragment) this.first;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.second;
        String availabilityDate = (String) obj;
        // The database update and the sheet update come before the list check, so the date is
        // stored even when the row is not on screen.
        fragment.database.updateAvailabilityDateInNotDownloadedBookInBookShelf(fragment.selectedNotDownloadedBook.getBookId(), availabilityDate);
        fragment.preOrderBottomSheet.showAvailabilityDate(availabilityDate);
        try {
            // findViewHolderForAdapterPosition returns null when the row at savedClickPosition is
            // not laid out. That fails the instanceof check and skips the row refresh.
            if (fragment.recyclerView.findViewHolderForAdapterPosition(fragment.savedClickPosition) instanceof BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) {
                BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder viewHolder = (BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) holder;
                if (fragment.adapter.items != null) {
                    // The row's countdown stops before the model changes. The new date is then
                    // written back at the same position, and the adapter rebinds only that item.
                    viewHolder.stopCountDownTimer();
                    GenericBookShelfModel model = fragment.adapter.items.get(fragment.savedClickPosition);
                    if (model instanceof EachNotDownloadedBookInBookShelf) {
                        EachNotDownloadedBookInBookShelf book = (EachNotDownloadedBookInBookShelf) model;
                        book.setAvailabilityDate(availabilityDate);
                        fragment.adapter.items.set(fragment.savedClickPosition, book);
                        fragment.adapter.notifyItemChanged(fragment.savedClickPosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the result of a review info request. On success, the ReviewInfo starts the review
     * flow on the stored context, which must be an Activity or the cast throws.
     */
    @Override
    public void onComplete(Task task) {
        ReviewManager reviewManager = (ReviewManager) this.first;
        Context context = (Context) this.second;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Activity activity = (Activity) context;
            Task launchTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // Completion of the flow goes to a shared listener held in ReviewListeners.
            launchTask.addOnCompleteListener(ReviewListeners.ON_REVIEW_FLOW_COMPLETE);
        } else {
            // A failed request is only logged, and no review flow is shown.
            Logger.e(task.getException());
        }
    }

    /**
     * Moves the carousel indicator to the snapped page and reports the slider number counting from
     * 1, so position 0 is sent as 1.
     */
    @Override
    public void onSnapPositionChange(int position) {
        CreateQuoteBottomSheetDialogBinding binding = (CreateQuoteBottomSheetDialogBinding) this.first;
        QuoteShareFragment fragment = (QuoteShareFragment) this.second;
        Logger.e("currently focused page no = " + position);
        binding.carouselIndicator.select(position);
        AnalyticsManager.Companion companion = AnalyticsManager.Companion;
        Context context = fragment.mContext;
        // Throws if the fragment's mContext was never set, before any event is sent.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        companion.getInstance(context).sendEvent("create_quote_user_swipes_slider", "slider_number", Integer.valueOf(position + 1));
    }
}
