/*
 * Drives audio book playback state: it loads a book record for one book id, parses its JSON into
 * an in-memory chapter list and copies the playback state into AudioBookStorage. The stored state
 * is the root path, chapter list, name, decryption key and current chapter, audio and
 * background-image indices. Most getters read those stored indices back and use them to index into
 * the chapter list. Call order matters: audioBookFromDb must have emitted before
 * extractAudioBookGsonFromLocalDbJsonStringAndUpdateAudioBookPref runs. The index-based getters
 * work only after that call, or after reInitAudioBookChaptersIfNeeded has reloaded the chapters
 * from storage. Download records and heard-percentage or closing-time updates go through the
 * repository on viewModelScope.
 */
package app.audiobook.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.audiobook.dao.AudioBookDao
import app.audiobook.storage.AudioBookStorage
import app.session.UserSessionManager
import repository.AudioBookRepository
import com.google.gson.Gson
import com.normeno.app.audio_book.model.AudioBookChapter
import com.normeno.app.audio_book.model.AudioBookData
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.audio_book.model.AudioForChapter
import com.normeno.app.audio_book.model.DownloadedAudioBookChapter
import com.normeno.app.audio_book.model.ImageForAudio
import com.normeno.app.epub.db.RidmeDatabase
import com.normeno.app.epub.util.AppUtils
import kotlinx.coroutines.launch
import java.io.File
import ui.AppPreferences
import logging.Logger

class AudioBookViewModel(
    application: Application,
    private val streamMode: Boolean,
    private val bookId: Int
) : AndroidViewModel(application) {

    private val audioBookDao: AudioBookDao =
        RidmeDatabase.getDatabase(application.applicationContext).audioBookDao()
    /**
     * The repository is bound to this bookId and to the user id read once at construction, so a
     * later change of session user is not seen here.
     */
    private val audioBookRepository: AudioBookRepository = AudioBookRepository(
        audioBookDao,
        bookId,
        UserSessionManager.getInstance().userID
    )
    private val preferences: AudioBookStorage = AudioBookStorage(application.applicationContext)
    /**
     * This list stays empty until the extract method or reInitAudioBookChaptersIfNeeded fills it.
     * Until then, index lookups into it throw.
     */
    private var chapters: ArrayList<AudioBookChapter> = ArrayList()
    /**
     * The preference is in seconds and is held here in milliseconds; a preference of 10 gives
     * 10000.
     */
    private val fastForwardRewindMs: Int =
        AppPreferences(application.applicationContext).audioBookFastForwardRewindPref * 1000
    private val audioBookLiveData: LiveData<AudioBookInDb>


    val audioBookFromDb: LiveData<AudioBookInDb>
        get() = audioBookLiveData


    init {
        Logger.i("stream: $streamMode, bookId: $bookId")
        Logger.i("audioBookFastForwardRewindPref: $fastForwardRewindMs")

        // init audio book id to be played
        preferences.storeCurrentBookId(bookId)
        // The LiveData has no value until the repository's query emits, and the extract method
        // reads that value directly.
        audioBookLiveData = audioBookRepository.getAudioBookFromDb()
    }

    /**
     * Precondition: audioBookLiveData must already hold a record. Otherwise Gson receives a null
     * string, returns null, and the access to chapters fails.
     */
    fun extractAudioBookGsonFromLocalDbJsonStringAndUpdateAudioBookPref() {
        val gson = Gson()

        val audioBookGson =
            gson.fromJson(
                audioBookLiveData.value?.audioBookData,
                AudioBookData::class.java
            )
        chapters = audioBookGson.chapters as ArrayList<AudioBookChapter> // set chapters
        Logger.e("audioBookGson: $audioBookGson")

        //init root book path
        preferences.storeActiveAudioBookPath(if (streamMode) audioBookLiveData.value?.streamPath else audioBookLiveData.value?.bookPath)

        // init book chapter list
        preferences.storeAudioBookChapters(chapters)

        //init audio index as first index
        updateCurrentChapterIndexInSharedPref(0)
        // The indices are reset before the file path is stored because
        // storeActiveAudioFilePathInSharedPref reads the chapter index from preferences.
        // getAudioFilePathFromServerOrStorage then reads the audio index from preferences as well.
        updateCurrentAudioIndexInSharedPref(0)
        updateCurrentBgImageIndexInSharedPref(0)
        storeActiveAudioFilePathInSharedPref(
            isChapterLocallyAvailable(0)
            // check file availability of 1st chapter ONLY.
        )
        preferences.storeActiveAudioBookName(audioBookGson.title) // store active audio book name.
    }

    /**
     * Progress is measured by chapter position, not playback time. With current chapter index 2 of
     * 10 chapters, the result is (3 / 10) * 100 = 30, and being in the last chapter gives 100.
     */
    private fun getHeardPercent(): Int {
        // percentage of audio book listened out of 100%

        //get currentChapterIndex and divide by total chapter
        var percentage = 0
        try {
            percentage =
            (((preferences.loadCurrentChapterIndex("getHeardPercent") + 1)
                .toFloat() / chapters.size) * 100)
                .toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return percentage
    }

    fun getAudioBookChapters(): List<AudioBookChapter> {
        return chapters
    }

    val audioBookName: String?
        get() {
            return preferences.loadActiveAudioBookName()
        }

    fun getAudioFilePathFromServerOrStorage(
        chapterIndex: Int,
        shouldPlayFromLocal: Boolean
    ): String {

        Logger.e("audioBookChapters: ${Gson().toJson(chapters)}")
        reInitAudioBookChaptersIfNeeded()
        // The chapter comes from the argument, but the audio within it comes from the stored audio
        // index.
        val relativeAudioFilePathFromServer =
            (chapters[chapterIndex].audios[preferences.loadCurrentAudioIndex("getAudioFilePathFromServerOrStorage")]).file // from server
        // Local playback uses the file URI of the downloaded chapter record. Remote playback joins
        // the stored active book path (the stream or book path chosen at extraction) with the
        // server's relative file path.
        var audioFilePath =
            if (shouldPlayFromLocal)
                "file://${getDownloadedChapter(chapterIndex)?.audioFilePathInStorage}"
            else
            {
                "${preferences.loadActiveAudioBookPath()}${File.separator}$relativeAudioFilePathFromServer"
            }

        return audioFilePath
    }

    val coverImagePath: String?
        get() {
            return audioBookLiveData.value?.coverImagePath
        }

    fun getCurrentChapterDuration(): Int {
        // Only the first audio entry of the current chapter is used for the duration.
        return (chapters[preferences.loadCurrentChapterIndex("getCurrentChapterDuration")].audios[0]).duration
    }


    fun getCurrentChapterName(): String {
        return chapters[preferences.loadCurrentChapterIndex("getCurrentChapterName")].title
    }

    /**
     * On the last chapter the index runs past the list, and the caught exception turns that into
     * null.
     */
    fun getNextChapterName(): String? {
        return try {
            chapters[preferences.loadCurrentChapterIndex("getCurrentChapterName") + 1].title
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * The downloaded record is looked up by the chapter's first-audio initialization vector and
     * the chapter index. Any exception, such as an index outside the list, yields null.
     */
    fun getDownloadedChapter(chapterIndex: Int): DownloadedAudioBookChapter? {
        val downloadedChapter =
            try {
                audioBookRepository.isDownloadedChapter(
                    chapters[chapterIndex].audios[0].initializationVectorString,
                    chapterIndex
                )
            } catch (e: Exception) {
                return null
            }
        return downloadedChapter
    }

    fun getCurrentChapterIndex(): Int {
        return preferences.loadCurrentChapterIndex("getCurrentChapterIndex")
    }

    fun getCurrentImageIndex(): Int {
        return preferences.loadCurrentBgImageIndex()
    }

    fun getCurrentImagePath(): String {
        Logger.i("BookPath: " + preferences.loadActiveAudioBookPath())
        return preferences.loadActiveAudioBookPath() + File.separator +
                (chapters[preferences.loadCurrentChapterIndex("getCurrentImagePath")]
                    .audios[preferences.loadCurrentAudioIndex("getCurrentImagePath")])
                    .images[preferences.loadCurrentBgImageIndex()].image
    }

    fun getFastForwardRewindPref(): Int {
        return fastForwardRewindMs / 1000
    }

    /**
     * This reads the start of the image after the current one, so callers should first check
     * isImageIndexInRange. Otherwise the next index may be out of bounds.
     */
    fun getNextImageChangeTime(): String {
        return (chapters[preferences.loadCurrentChapterIndex("getNextImageChangeTime")].audios[preferences.loadCurrentAudioIndex("getNextImageChangeTime")])
            .images[preferences.loadCurrentBgImageIndex() + 1].start
    }

    fun insertDownloadedAudioBookChapterIntoLocalDb(
        chapterIndex: Int,
        chapterFilePathInLocalStorage: String
    ) {
        // The record pairs the stored decryption key with the first audio's initialization vector,
        // which getDownloadedChapter later matches on.
        val downloadedAudioBookChapter = DownloadedAudioBookChapter(
            rowId = 0,
            chapterId = chapterIndex,
            bookId = bookId,
            userId = UserSessionManager.getInstance().userID,
            audioFilePathInStorage = chapterFilePathInLocalStorage,
            secretKey = preferences.loadAudioBookDecryptionKey(),
            initializationVector = chapters[chapterIndex].audios[0].initializationVectorString
        )

        // The insert runs asynchronously, so this method returns before the row is written.
        viewModelScope.launch {
            audioBookRepository.insertAudioBookChapterIntoLocalDb(downloadedAudioBookChapter)
        }
    }

    /**
     * Returns true only when a download record exists and its file is still present on disk.
     */
    fun isChapterLocallyAvailable(chapterIndex: Int): Boolean {
        val chapter = getDownloadedChapter(chapterIndex)
        chapter?.let {
            val fileStoragePath = it.audioFilePathInStorage
            return File(fileStoragePath).exists()
        }
        return false
    }

    fun isCurrentChapterToDownloadIsLessThanTotalChapter(downloadChapterIndex: Int): Boolean {
        // Indices up to and including chapters.size return true; with 5 chapters, index 5 is true
        // and 6 is false.
        return downloadChapterIndex <= chapters.size
    }

    fun isImageIndexInRange(): Boolean {
        try {
            val chapterIndex = preferences.loadCurrentChapterIndex("isImageIndexInRange")
            val audioIndex = preferences.loadCurrentAudioIndex("isImageIndexInRange")
            val chapterImages = chapters[chapterIndex]
                .audios[audioIndex]
                .images
            // True while another image follows the current one: with 4 images, indices 0 to 2 give
            // true and index 3 gives false. Any lookup failure gives false.
            return preferences.loadCurrentBgImageIndex() < chapterImages.size - 1
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * This restores the chapter list persisted by the extract method when this instance has none
     * in memory.
     */
    fun reInitAudioBookChaptersIfNeeded() {
        if (chapters.isEmpty())
            chapters = preferences.loadAudioBookChapters()
    }

    /**
     * songProgress is in seconds and the result is in milliseconds. With progress 30 and a
     * 10-second preference, relative gives 30000, fast forward gives 40000 and rewind gives 20000.
     */
    fun getSoughtAudioPosition(songProgress: Int, isRelative: Boolean, isFastForward: Boolean): Int {
        Logger.i("Progress: $songProgress")
        val seekValue =
            when {
                isRelative -> (songProgress * 1000)
                isFastForward -> (songProgress * 1000) + fastForwardRewindMs
                else -> (songProgress * 1000) - fastForwardRewindMs
            }
        Logger.i("seekValue: $seekValue")
        return seekValue
    }

    fun setShouldPlayFromLocal(shouldPlayFromLocal: Boolean) {
        Logger.i("playFromLocal: $shouldPlayFromLocal")
        preferences.setShouldPlayChapterFromLocalStorage(shouldPlayFromLocal)
    }

    /**
     * The path is built for the chapter index currently stored in preferences, so update that
     * index first.
     */
    fun storeActiveAudioFilePathInSharedPref(shouldPlayFromLocal: Boolean) {
        preferences.storeActiveAudioFilePath(
            getAudioFilePathFromServerOrStorage(
                preferences.loadCurrentChapterIndex("storeActiveAudioFilePathInSharedPref"),
                shouldPlayFromLocal
            )
        )
    }

    fun storeAudioBookDecryptionKey(audioBookSecurityData: String) {
        preferences.storeAudioBookDecryptionKey(audioBookSecurityData)
    }


    fun updateBookClosingTime() =
        viewModelScope.launch {
            audioBookRepository.updateBookClosingTime(bookId, AppUtils.setBookLastClosedTime())
        }

    fun updateBookHeardPercentage() =
        viewModelScope.launch {
            // The percentage is computed inside the coroutine, so it reflects the chapter index
            // stored when the coroutine runs.
            val percentage = getHeardPercent()
            audioBookRepository.updateBookHeardPercentage(bookId, percentage)
        }


    fun updateCurrentAudioIndexInSharedPref(i: Int) {
        Logger.i("currAudioIndex: $i")
        preferences.storeCurrentAudioIndex(i)
    }

    fun updateCurrentBgImageIndexInSharedPref(i: Int) {
        Logger.i("currImageIndex: $i")
        preferences.storeCurrentBgImageIndex(i)
    }

    fun updateCurrentChapterIndexInSharedPref(i: Int) {
        preferences.storeCurrentChapterIndex(i)
    }
}
