/*
 * Builds the ViewModel for the reward history screen, creating a new ReaderViewModel from the
 * stored Application for every request.
 */
package ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class RewardHistoryViewModelFactory implements ViewModelProvider.Factory{

    public Application application;

    public RewardHistoryViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast ignores modelClass, so this factory gives a correct result only when
        // ReaderViewModel is the class requested.
        return (T) new ReaderViewModel(application);
    }
}
