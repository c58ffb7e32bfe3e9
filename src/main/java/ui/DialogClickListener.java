/*
 * Handles a click in a checkout dialog, with the action code fixed at construction deciding what
 * follows. Action 0 clears the back stack and switches to the shelf tab, action 1 goes back and
 * then starts a download or audio playback for the bought book, and any other code just goes back.
 * Every path dismisses the dialog first.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CheckoutFragment;

import app.model.BookSummary;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final CheckoutFragment checkoutFragment;
    public final Dialog dialog;

    public DialogClickListener(CheckoutFragment checkoutFragment, Dialog dialog, int action) {
        this.action = action;
        this.checkoutFragment = checkoutFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                // Casts the fragment's activity to AppMainActivity; the cast throws if the
                // fragment sits in a different activity.
                AppMainActivity activity = (AppMainActivity) checkoutFragment.mainActivity;
                // "go to shelf": clear the whole back stack before switching to the shelf tab
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The count is read once and one pop is requested per entry; popBackStack is
                // asynchronous, so the entries are removed later when the manager runs its pending
                // transactions.
                int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
                for (int i = 0; i < backStackEntryCount; i++) {
                    supportFragmentManager.popBackStack();
                }
                activity.getViewPager().setCurrentItem(activity.shelfTabIndex);
                return;
            }
            case 1: {
                dialog.dismiss();
                ((AppMainActivity) checkoutFragment.mainActivity).onBackPressed();
                BookSummary bookSummary = checkoutFragment.singleBook;
                // A null book or a book of type 1 takes the audio path; any other type is
                // downloaded.
                if (bookSummary != null && bookSummary.getType() != 1) {
                    checkoutFragment.bookBoughtListener.downloadBookAfterBuy();
                } else {
                    checkoutFragment.bookBoughtListener.listenAudioBookAfterBuy();
                }
                return;
            }
            // Any action other than 0 or 1 falls here.
            default: {
                dialog.dismiss();
                ((AppMainActivity) checkoutFragment.mainActivity).onBackPressed();
                return;
            }
        }
    }
}
