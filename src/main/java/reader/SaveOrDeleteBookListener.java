package reader;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.book.OfflineBook;

import broadcast.BookChangeBroadcaster;

import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.StreamBookSharedPref;

import normeno.boitoi.R;

/**
 * Keeps a streamed book on the first close of the reader (the choice is recorded, the reader
 * closes), or deletes a shelf book whose file is gone.
 */
public final class SaveOrDeleteBookListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Object helper;
    public final OfflineBook book;
    public final Activity activity;

    // selects the action performed on click
    public final int kind;

    public SaveOrDeleteBookListener(Dialog dialog, StreamBookSharedPref sharedPref, OfflineBook book, Activity activity) {
        this.kind = 0;
        this.dialog = dialog;
        this.helper = sharedPref;
        this.book = book;
        this.activity = activity;
    }

    public SaveOrDeleteBookListener(Dialog dialog, ReaderDatabase readerDatabase, OfflineBook book, FragmentActivity activity) {
        this.kind = 1;
        this.dialog = dialog;
        this.helper = readerDatabase;
        this.book = book;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // Keyed by the book status as a string, as DialogHelper reads it back.
            ((StreamBookSharedPref) helper).setDialogShownForStreamBook(String.valueOf(book.status), true);
            dialog.dismiss();
            activity.finish();
            activity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
        } else {
            ((ReaderDatabase) helper).deleteBookFromLibrary(book);
            dialog.dismiss();
            BookChangeBroadcaster.sendBookChangedBroadcast(activity);
        }
    }
}
