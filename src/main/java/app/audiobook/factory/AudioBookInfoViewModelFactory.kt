package app.audiobook.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.normeno.app.audio_book.view.AudioBookActivity
import app.audiobook.viewmodel.AudioBookViewModel

/**
 * Builds AudioBookViewModel from the activity's own repository and apiService, so the view model
 * shares the activity's data sources.
 */
class AudioBookInfoViewModelFactory(val activity: AudioBookActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == AudioBookViewModel::class.java) {
            val application: Application? = activity.application
            val viewModel = if (application != null) {
                AudioBookViewModel(application, activity.repository, activity.apiService)
            } else {
                null
            }
            // When the activity has no application this casts null to T and returns it to the
            // provider.
            viewModel as T
        } else {
            // Any other ViewModel class is rejected here instead of being built by reflection.
            throw IllegalArgumentException("Factory cannot make ViewModel of type ${modelClass.simpleName}")
        }
    }
}
