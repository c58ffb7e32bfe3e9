package repository;

/**
 * Source of the sign-in settings data handed to SignInViewModel through app.di.SignInFactory.
 */
public interface SettingsRepository {
}
