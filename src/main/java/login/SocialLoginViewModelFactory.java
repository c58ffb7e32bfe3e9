/*
 * Supplies SocialLoginViewModel instances, which need a base URL that the default Android factory
 * cannot pass. The Application and URL given here are stored and handed to each new ViewModel.
 */
package login;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
public final class SocialLoginViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public Application application;
    public String mainAppBaseUrl;

    public SocialLoginViewModelFactory(Application application, String mainAppBaseUrl) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(mainAppBaseUrl, "mainAppBaseUrl");
        this.application = application;
        this.mainAppBaseUrl = mainAppBaseUrl;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked; each call builds a new SocialLoginViewModel, whichever
        // class was requested.
        return (T) new SocialLoginViewModel(this.application, this.mainAppBaseUrl);
    }
}
