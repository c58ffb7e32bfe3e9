/*
 * Routes a click to one of seven actions, chosen by the constructor that built the listener. Each
 * constructor stores a kind code and fills three untyped slots, target, data and dialog, whose
 * actual types depend on that kind. onClick switches on kind and casts the slots back. The actions
 * open a book detail fragment (kinds 2 and 3), buy a previewed book (5), rate the app (4), buy a
 * story book (1), close the reader after a refused phone-state permission (0), or delegate to
 * WebViewActivity.f (6).
 */
package reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.book.OfflineBook;
import app.common.AppConstants;
import app.dialog.AppRater;

import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.model.ui.StoryBookBuyListener;

import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import ui.BookDetailFragment;
import ui.StoryReadingFragment;

import logging.Logger;

import kotlin.jvm.functions.Function0;

/**
 * Click listener whose action depends on the constructor that created it.
 */
public final class ContentsClickListener implements View.OnClickListener {
    /**
     * Owner of the action: an activity, a fragment or a Function0, depending on kind.
     */
    public final Object target;

    /**
     * A book, a book id string, a TextView or a Context, depending on kind.
     */
    public final Object data;

    /**
     * A Dialog for every kind except 6, where it holds a plain View.
     */
    public final Object dialog;

    // selects the action performed on click
    public final int kind;

    /**
     * Overloads are picked by static type, so a variable typed FragmentActivity selects kind 2
     * below, and one typed Activity selects this kind 3 even if the object is a FragmentActivity.
     */
    public ContentsClickListener(final Dialog dialog, final Activity target, final OfflineBook data) {
        this.kind = 3;
        this.dialog = dialog;
        this.target = target;
        this.data = data;
    }

    public ContentsClickListener(final Dialog dialog, final FragmentActivity target, final OfflineBook data) {
        this.kind = 2;
        this.dialog = dialog;
        this.target = target;
        this.data = data;
    }

    public ContentsClickListener(final Dialog dialog, final BookDetailFragment target, final String data) {
        this.kind = 5;
        this.dialog = dialog;
        this.target = target;
        this.data = data;
    }

    public ContentsClickListener(final ReadingActivity target, final TextView data, final Dialog dialog) {
        this.kind = 0;
        this.target = target;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Kind 6 stores a View, not a Dialog, in the dialog slot.
     */
    public ContentsClickListener(final WebViewActivity target, final TextView data, final View dialog) {
        this.kind = 6;
        this.target = target;
        this.data = data;
        this.dialog = dialog;
    }

    public ContentsClickListener(final StoryReadingFragment target, final Dialog dialog, final String data) {
        this.kind = 1;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    public ContentsClickListener(final Function0 target, final Dialog dialog, final Context data) {
        this.kind = 4;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(final View v) {
        switch(this.kind) {
            case 3: {
                Activity activity = (Activity)this.target;
                Object xdata = this.data;
                Object xdialog = this.dialog;
                final Dialog dialog = (Dialog)xdialog;
                final OfflineBook book_n = (OfflineBook)xdata;
                dialog.dismiss();
                // Kind 3 checks the type at runtime; a non-fragment activity or a null book only
                // dismisses the dialog.
                if (activity instanceof FragmentActivity
                        && book_n != null) {
                    // show book detail screen
                    Fragment fragment = new BookDetailFragment();
                    Bundle args = new Bundle();
                    // parseInt throws NumberFormatException if bookId is not a decimal integer.
                    args.putInt("book_id", Integer.parseInt(book_n.bookId));
                    args.putString("book_title", book_n.title);
                    fragment.setArguments(args);
                    ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment, fragment, "book_detail_frag_tag").addToBackStack("book_detail_frag_tag")
                            .commit();
                }
                return;
            }
            // Only kind 6 has no listed case, so it lands here.
            default: {
                WebViewActivity webViewActivity = (WebViewActivity)this.target;
                WebViewActivity.f(webViewActivity, (TextView)this.data, (View)this.dialog, v);
                return;
            }
            case 5: {
                Object xdata = this.target;
                Object xdialog = this.dialog;
                final String book_id_length = (String)this.data;
                ((Dialog)xdialog).dismiss();
                ((BookDetailFragment)xdata).buyNowPreviewBookAfterComingFromBuyNowClickedInsideBook(book_id_length);
                return;
            }
            case 4: {
                Function0 rateAction = (Function0)this.target;
                Object xdialog = this.dialog;
                Object context = this.data;
                // The callback runs before the dialog is dismissed and the rating screen is
                // opened.
                rateAction.invoke();
                ((Dialog)xdialog).dismiss();
                AppRater.rateApplication((Context)context);
                return;
            }
            case 2: {
                Object xdialog = this.dialog;
                Object activity = this.target;
                Object book_o = this.data;
                ((Dialog)xdialog).dismiss();
                FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
                Bundle args = new Bundle();
                Fragment fragment = new BookDetailFragment();
                // Unlike kind 3, kind 2 does not check the book for null before reading bookId.
                args.putInt("book_id", Integer.parseInt(((OfflineBook)book_o).bookId));
                args.putString("book_title", ((OfflineBook)book_o).title);
                fragment.setArguments(args);
                fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, fragment, "book_detail_frag_tag").addToBackStack("book_detail_frag_tag").commit();
                return;
            }
            case 1: {
                Object strep = this.target;
                Object dialog = this.dialog;
                String bookId = (String)this.data;
                ((Dialog)dialog).dismiss();
                // With no buy listener set, the click only dismisses the dialog.
                if (((StoryReadingFragment)strep).buyListener != null)
                {
                    StoryReadingFragment fragment = (StoryReadingFragment)strep;
                    StoryBookBuyListener listener = fragment.buyListener;
                    if (listener != null)
                        listener.buyStoryBook(bookId);
                }
                return;
            }
            case 0: {
                Object xreadingActivity = this.target;
                Object xtextView = this.data;
                Object xdialog = this.dialog;
                ReadingActivity objId = (ReadingActivity)xreadingActivity;
                ((TextView)xtextView).setTypeface(Typeface.DEFAULT, 1);
                final String query = "ReaderLog: Permission for read phone state is kept to remain 'Disabled'. You will be asked again later";
                AppConstants.searchQuery = query;
                Logger.i(query);
                ((Dialog)xdialog).dismiss();
                ((ReadingActivity)objId).finish();
                ((Activity)xreadingActivity).overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
                return;
            }
        }
    }
}
