/*
 * Holds the six dependencies the sign-in screen uses, given once through the constructor and
 * exposed as final public fields. The class has no logic of its own. Its lifetime follows the
 * ViewModelStore that keeps it, so the references outlive a single fragment or activity instance.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import app.auth.repo.AccountRepository;
import remote.RemoteDataSource;
import repository.ConfigRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import repository.UserRepository;

/**
 * Sign-in view model built by SignInFactory; it keeps the repositories it was given.
 */
public final class SignInViewModel extends ViewModel {
    public final SessionRepository sessionRepository;
    public final ConfigRepository configRepository;
    public final AccountRepository accountRepository;
    public final RemoteDataSource remoteDataSource;
    public final SettingsRepository settingsRepository;
    public final UserRepository userRepository;

    /**
     * The arguments are stored as given, without null checks, so a null argument only shows up
     * when a caller uses that field.
     */
    public SignInViewModel(SessionRepository sessionRepository, ConfigRepository configRepository, AccountRepository accountRepository, RemoteDataSource remoteDataSource, SettingsRepository settingsRepository, UserRepository userRepository) {
        this.sessionRepository = sessionRepository;
        this.configRepository = configRepository;
        this.accountRepository = accountRepository;
        this.remoteDataSource = remoteDataSource;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
    }
}
