/*
 * Inserts one audiobook record into the local database through a view model tied to the given
 * activity, then watches for the insert confirmation. The view model does the insert, and an
 * AudioBookInsertObserver, given the tab index and title, handles the result.
 */
package app.dialog;

import androidx.lifecycle.ViewModelProvider;

import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.ui.AppMainActivity;

public final class AudioBookInsertTask implements Runnable {
    public final AppMainActivity activity;
    public final ViewModelProvider.Factory factory;
    public final AudioBookInDb audioBook;
    public final int tabIndex;
    public final String bookTitle;

    public AudioBookInsertTask(AppMainActivity activity, ViewModelProvider.Factory factory, AudioBookInDb audioBook, int tabIndex, String bookTitle) {
        this.activity = activity;
        this.factory = factory;
        this.audioBook = audioBook;
        this.tabIndex = tabIndex;
        this.bookTitle = bookTitle;
    }

    @Override
    public void run() {
        AppMainActivity a = activity;
        // ViewModelProvider hands back the activity's existing instance of this view model when
        // there is one. LiveData.observe below must be called on the main thread, so this task has
        // to run there.
        AudioBookInsertToLocalDbViewModel modelAudioBook = new ViewModelProvider(a, factory).get(AudioBookInsertToLocalDbViewModel.class);
        modelAudioBook.insertAudioBookInfoIntoLocalDb(audioBook);
        // Observing after the insert call still catches the result, because LiveData delivers its
        // latest value to a newly attached observer.
        modelAudioBook.getAudioBookInsertedConfirmation().observe(a, new AudioBookInsertObserver(a, tabIndex, modelAudioBook, bookTitle));
    }
}
