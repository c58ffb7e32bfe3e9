package repository

import androidx.lifecycle.LiveData
import app.audiobook.dao.AudioBookDao
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.audio_book.model.DownloadedAudioBookChapter

/**
 * The local audiobook rows of one book and user.
 */
class AudioBookRepository(
    private val audioBookDao: AudioBookDao,
    private val bookId: Int,
    private val userId: Int
) {

    fun getAudioBookFromDb(): LiveData<AudioBookInDb> {
        return audioBookDao.getAudioBookFromDb(bookId, userId)
    }

    /**
     * The downloaded chapter stored under this IV and chapter number, or null when it is not downloaded.
     */
    fun isDownloadedChapter(initVector: String, chapterNo: Int): DownloadedAudioBookChapter? {
        return audioBookDao.getAChapter(bookId, userId, initVector, chapterNo)
    }

    suspend fun insertAudioBookChapterIntoLocalDb(downloadedAudioBookChapter: DownloadedAudioBookChapter) {
        audioBookDao.insertDownloadedAudioBookChapter(downloadedAudioBookChapter)
    }

    suspend fun updateBookClosingTime(audioBookId: Int, lastClosingTime: String) {
        audioBookDao.updateBookClosingTime(audioBookId, lastClosingTime, userId)
    }

    suspend fun updateBookHeardPercentage(audioBookId: Int, heardPercentage: Int) {
        audioBookDao.updateHeardPercentage(audioBookId, heardPercentage, userId)
    }
}
