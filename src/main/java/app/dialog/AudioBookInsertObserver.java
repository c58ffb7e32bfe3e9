/*
 * Reacts to the insert confirmation of an audiobook view model. When a non-null id arrives, it
 * removes the book from the not-downloaded shelf list and sends a local import broadcast and a
 * book-change broadcast. It then detaches the activity's observers from that LiveData and opens
 * the audiobook player with the book id, the cover path and the activity's service-bound flag.
 */
package app.dialog;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel;
import broadcast.BroadcastSender;
import broadcast.BookChangeBroadcaster;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

import org.readium.sdk.android.launcher.ReaderDatabase;

public class AudioBookInsertObserver implements Observer<Integer> {

    public final AppMainActivity activity;
    public final int bookId;
    public final AudioBookInsertToLocalDbViewModel viewModel;
    public final String coverPath;

    public AudioBookInsertObserver(AppMainActivity activity, int bookId, AudioBookInsertToLocalDbViewModel viewModel, String coverPath) {
        this.activity = activity;
        this.bookId = bookId;
        this.viewModel = viewModel;
        this.coverPath = coverPath;

    }

    @Override
    public void onChanged(Integer id) {
        // A null id is ignored, and this observer stays attached until a non-null value arrives.
        if (id != null) {
            ReaderDatabase.getInstance(activity).deleteFromNotDownloadedBookInBookShelf(String.valueOf(bookId));

            BroadcastSender.send("com.dalralia.reader.bookimport",
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()));

            BookChangeBroadcaster.sendBookChangedBroadcast(activity.getApplicationContext());

            // Detaching before starting the activity keeps a later emission from opening the
            // player a second time; it removes every observer this activity registered on that
            // LiveData, not just this one.
            viewModel.getAudioBookInsertedConfirmation().removeObservers(activity);

            Intent intent = new Intent(activity, AudioBookActivity.class);
            Logger.i("serviceBound: %s", Boolean.valueOf(activity.serviceBound));
            intent.putExtra("ServiceState", activity.serviceBound);
            intent.putExtra("book_id", bookId);
            intent.putExtra("cover_image_path", coverPath);
            intent.putExtra("is_stream", true);
            intent.putExtra("normeno.boitoi.ACTION_PAUSE", true);
            AppUtils.setDarkThemeToIntent(activity, intent);
            activity.startActivity(intent);
        }
    }
}
