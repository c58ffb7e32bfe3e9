/*
 * Declares the per-user database operations for audiobooks and their downloaded chapters, plus a
 * batch insert inherited from BaseDao. Methods that take a Continuation are Kotlin suspend
 * functions seen from Java, so they return either their result or a suspension marker.
 * AudioBookDaoDefaults holds the body of getAChapter, which an implementation delegates to so that
 * a null initVector is rejected before any query runs.
 */
package app.audiobook.dao;

import androidx.lifecycle.LiveData;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.audio_book.model.DownloadedAudioBookChapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface AudioBookDao extends BaseDao<com.normeno.app.audio_book.model.AudioBookInDb> {
    void deleteAllDownloadedChaptersOfABook(int audioBookId, int userId);

    boolean isAudioBookExistsInDb(int audioBookId);

    LiveData<com.normeno.app.audio_book.model.AudioBookInDb> getAudioBookFromDb(int audioBookId, int userId);

    Object insertDownloadedAudioBookChapter(com.normeno.app.audio_book.model.DownloadedAudioBookChapter downloadedAudioBookChapter, Continuation<? super Unit> continuation);

    com.normeno.app.audio_book.model.DownloadedAudioBookChapter getAudioBookChapter(int audioBookId, int userId, String initVector, int chapterNo);

    List<com.normeno.app.audio_book.model.AudioBookInDb> getAudioBooksForBookShelf(int userId);

    Object updateBookClosingTime(int audioBookId, String lastClosingTime, int userId, Continuation<? super Unit> continuation);

    AudioBookInDb getLastListenedAudioBook(int userId);

    int getTotalAudioBookOfAUser(int userId);

    Object updateHeardPercentage(int audioBookId, int heardPercentage, int userId, Continuation<? super Unit> continuation);

    void deleteABook(AudioBookInDb book);

    DownloadedAudioBookChapter getAChapter(int audioBookId, int userId, String initVector, int chapterNo);

    public static final class AudioBookDaoDefaults {
        /**
         * Kotlin's null check throws when initVector is null; otherwise the result is exactly what
         * getAudioBookChapter returns, including null when no row matches.
         */
        public static com.normeno.app.audio_book.model.DownloadedAudioBookChapter getAChapter(AudioBookDao audioBookDao, int audioBookId, int userId, String initVector, int chapterNo) {
            Intrinsics.checkNotNullParameter(initVector, "initVector");
            return audioBookDao.getAudioBookChapter(audioBookId, userId, initVector, chapterNo);
        }
    }

}
