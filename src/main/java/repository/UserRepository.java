package repository;

/**
 * Source of the sign-in user data handed to SignInViewModel through app.di.SignInFactory.
 */
public interface UserRepository {
}
