package repository;

/**
 * Source of the sign-in config data handed to SignInViewModel through app.di.SignInFactory.
 */
public interface ConfigRepository {
}
