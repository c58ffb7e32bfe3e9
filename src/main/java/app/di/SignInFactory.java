/*
 * Builds SignInViewModel instances for Dagger. The factory holds one Provider for each of six
 * dependencies, and get() asks each provider for a value and hands all six to newInstance, which
 * calls the view model constructor. create is a static entry point that wraps the same six
 * providers in a new factory. newInstance can also be called directly with dependencies that are
 * already resolved. The factory keeps no state beyond its final provider fields, and each get()
 * call constructs a new view model.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import remote.RemoteDataSource;
import app.auth.repo.AccountRepository;
import repository.ConfigRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import repository.UserRepository;

public final class SignInFactory implements Factory<SignInViewModel> {
    public final Provider<SessionRepository> sessionRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<AccountRepository> accountRepositoryProvider;

    public final Provider<RemoteDataSource> remoteDataSourceProvider;

    public final Provider<SettingsRepository> settingsRepositoryProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public SignInFactory(Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<RemoteDataSource> remoteDataSourceProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public SignInViewModel get() {
        // Providers are resolved here at get() time, not in the constructor, so whether a
        // dependency is shared or recreated is decided by its provider. Calling get() twice gives
        // two view models built from whatever the providers return each time.
        return newInstance(sessionRepositoryProvider.get(), configRepositoryProvider.get(), accountRepositoryProvider.get(), remoteDataSourceProvider.get(), settingsRepositoryProvider.get(), userRepositoryProvider.get());
    }

    public static SignInFactory create(Provider<SessionRepository> sessionRepositoryProvider,
                                       Provider<ConfigRepository> configRepositoryProvider,
                                       Provider<AccountRepository> accountRepositoryProvider,
                                       Provider<RemoteDataSource> remoteDataSourceProvider,
                                       Provider<SettingsRepository> settingsRepositoryProvider,
                                       Provider<UserRepository> userRepositoryProvider) {
        return new SignInFactory(sessionRepositoryProvider, configRepositoryProvider, accountRepositoryProvider, remoteDataSourceProvider, settingsRepositoryProvider, userRepositoryProvider);
    }

    public static SignInViewModel newInstance(SessionRepository sessionRepository, ConfigRepository configRepository, AccountRepository accountRepository, RemoteDataSource remoteDataSource, SettingsRepository settingsRepository, UserRepository userRepository) {
        // Argument order follows the SignInViewModel constructor parameters.
        return new SignInViewModel(sessionRepository, configRepository, accountRepository, remoteDataSource, settingsRepository, userRepository);
    }
}
