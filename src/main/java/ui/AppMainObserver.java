/*
 * Routes LiveData updates to the main activity. Each instance is bound to one activity and a fixed
 * selector, and onChanged branches on that selector to decide how to read the value. Branches 0, 5
 * and 6 read an Integer status and either react to missing home content or record the home update
 * time. Branches 1 to 3 pass non-error payloads to background runnables. Branch 4 refreshes the
 * credit label and the saved session credit, and the default branch updates the cart badge and any
 * open book detail fragment. The observer keeps no state of its own; every write goes to fields on
 * the activity.
 */
package ui;

import android.os.AsyncTask;

import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.UserCreditFromScratchCard;
import com.normeno.app.epub.ui.AppMainActivity;

import app.analytics.AnalyticsManager;
import logging.Logger;
import app.session.UserSessionManager;
import app.util.callbacks.EventDispatchRunnable;

import java.util.List;
import java.util.Objects;

import normeno.boitoi.R;

/**
 * Selector values 0 to 6 each pick their own branch, and every other value reaches the cart-count
 * branch. A new selector therefore needs its own case placed before default.
 */
public final class AppMainObserver implements androidx.lifecycle.Observer<Object> {
    // selects which observed value this instance handles
    public final int classId;
    public final AppMainActivity activity;

    public AppMainObserver(AppMainActivity appMainActivity, int i2) {
        this.classId = i2;
        this.activity = appMainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                int i2 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity = this.activity;
                // The source must post a non-null Integer here, because unboxing a null at
                // intValue throws.
                Integer num = (Integer) obj;
                Objects.requireNonNull(appMainActivity);
                // Only zero combined with missing home content shows the retry layout. Any other
                // count, and zero when home content exists, is treated as a finished fetch and
                // stamps the current time.
                if (num.intValue() == 0 && appMainActivity.isHomeContentNull) {
                    appMainActivity.showRetryLayout();
                    return;
                } else {
                    appMainActivity.appSettings.setLastHomeContentUpdateTime(System.currentTimeMillis());
                    Logger.d("Last home content update time is updated on network failed. So, Home data has fetched on network failed.");
                    return;
                }
            case 1:
                int i3 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity2 = this.activity;
                Objects.requireNonNull(appMainActivity2);
                // Only a non-null List that is not a GenericApiError goes on; anything else is
                // dropped with no feedback. AsyncTask.execute runs the runnable off the main
                // thread.
                if (obj != null && !(obj instanceof GenericApiError) && (obj instanceof List)) {
                    AsyncTask.execute(new AppMainRunnable(appMainActivity2, obj, 0));
                    return;
                }
                return;
            case 2:
                int i4 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity3 = this.activity;
                Objects.requireNonNull(appMainActivity3);
                // Unlike branch 1, this branch accepts any non-null value that is not an error,
                // not just lists.
                if (obj != null && !(obj instanceof GenericApiError)) {
                    AsyncTask.execute(new AppMainRunnable(appMainActivity3, obj, 1));
                    return;
                }
                return;
            case 3:
                int i5 = AppMainActivity.pageCount;
                AppMainActivity appMainActivity4 = this.activity;
                Objects.requireNonNull(appMainActivity4);
                if (obj != null && !(obj instanceof GenericApiError) && (obj instanceof List)) {
                    List list = (List) obj;
                    // The list size is read here on the observer's thread and handed over together
                    // with the list itself.
                    AsyncTask.execute(new EventDispatchRunnable(appMainActivity4, list.size(), list));
                    return;
                }
                return;
            case 4:
                int i6 = AppMainActivity.pageCount;
                AppMainActivity appMainActivity5 = this.activity;
                UserCreditFromScratchCard userCreditFromScratchCard = (UserCreditFromScratchCard) obj;
                Objects.requireNonNull(appMainActivity5);
                // A null result falls back to the credit the session manager already holds and
                // only refreshes the label. Nothing is saved, sent to analytics or written to
                // settings on this path.
                if (userCreditFromScratchCard == null) {
                    appMainActivity5.spareIndex = UserSessionManager.getInstance().getUserCredit();
                    appMainActivity5.creditAmountView.setText(appMainActivity5.getResources().getString(R.string.price_of_book, Integer.valueOf(appMainActivity5.spareIndex)));
                    return;
                }
                // The credit is stored in spareIndex first because the analytics property, the
                // label and the session save that follow all read it from there.
                appMainActivity5.spareIndex = userCreditFromScratchCard.getCredit();
                appMainActivity5.appSettings.setLocalPaymentEnabledInApi(userCreditFromScratchCard.isLpEnabled());
                AnalyticsManager.getInstance(appMainActivity5).updateUserProperties("- Credit", appMainActivity5.spareIndex);
                appMainActivity5.creditAmountView.setText(appMainActivity5.getResources().getString(R.string.price_of_book, Integer.valueOf(appMainActivity5.spareIndex)));
                UserSessionManager.getInstance().saveAppUserUsingCredit(appMainActivity5.spareIndex);
                return;
            case 5:
                int i7 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity6 = this.activity;
                Integer num2 = (Integer) obj;
                Objects.requireNonNull(appMainActivity6);
                // Same test as branch 0, but instead of showing retry at once it posts AppMainTask
                // mode 7 to the activity's handler after a 3000 ms delay.
                if (num2.intValue() == 0 && appMainActivity6.isHomeContentNull) {
                    appMainActivity6.handler.postDelayed(new AppMainTask(appMainActivity6, 7), 3000L);
                    return;
                } else {
                    appMainActivity6.appSettings.setLastHomeContentUpdateTime(System.currentTimeMillis());
                    Logger.d("home content update is doing as db home content string is null or empty. So fetched home data from remote.");
                    return;
                }
            case 6:
                int i8 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity7 = this.activity;
                Integer num3 = (Integer) obj;
                Objects.requireNonNull(appMainActivity7);
                if (num3.intValue() == 0 && appMainActivity7.isHomeContentNull) {
                    // Same as branch 5 except that the delayed task uses mode 8.
                    appMainActivity7.handler.postDelayed(new AppMainTask(appMainActivity7, 8), 3000L);
                    return;
                } else {
                    appMainActivity7.appSettings.setLastHomeContentUpdateTime(System.currentTimeMillis());
                    Logger.d("Last home content update time is -1. Home data has fetched for the first time.");
                    return;
                }
            default:
                int i9 = AppMainActivity.pageCount;
                final AppMainActivity appMainActivity8 = this.activity;
                Integer num4 = (Integer) obj;
                Objects.requireNonNull(appMainActivity8);
                // The count is stored on the activity before it is formatted into the badge text.
                appMainActivity8.currCartItemCount = num4;
                appMainActivity8.cartItemCountText.setText(appMainActivity8.getResources().getString(R.string.price_of_book, num4));
                // The fragment is looked up by tag on every update. If no such fragment is
                // attached, the lookup gives null and only the activity badge changes.
                BookDetailFragment bookDetailFragment = (BookDetailFragment) appMainActivity8.getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
                if (bookDetailFragment != null) {
                    bookDetailFragment.updateCartCount(num4);
                    return;
                }
                return;
        }
    }
}
