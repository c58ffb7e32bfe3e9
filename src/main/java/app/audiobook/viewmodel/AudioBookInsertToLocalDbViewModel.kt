/*
 * Saves one audio book record to the local database through the DAO inside a coroutine on the view
 * model's scope. When the insert returns, it publishes the new row id to observers through
 * read-only LiveData.
 */
package app.audiobook.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audiobook.dao.AudioBookDao
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.epub.db.RidmeDatabase
import kotlinx.coroutines.launch

class AudioBookInsertToLocalDbViewModel(application: Application) : AndroidViewModel(application) {
    private val audioBookDao: AudioBookDao =
        RidmeDatabase.getDatabase(getApplication<Application>().applicationContext).audioBookDao()
    private val insertedConfirmation = MutableLiveData<Int>()
    val audioBookInsertedConfirmation: LiveData<Int> get() = insertedConfirmation

    fun insertAudioBookInfoIntoLocalDb(audioBookInDb: AudioBookInDb) =
        viewModelScope.launch {
            val ids = audioBookDao.insert(arrayOf(audioBookInDb))
            // The DAO returns one id per inserted item, so a one-element array yields exactly
            // index 0. Assigning value directly works because viewModelScope runs on the main
            // dispatcher.
            insertedConfirmation.value = ids[0].toInt()
        }
}
