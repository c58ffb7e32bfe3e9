package repository;

/**
 * Source of the sign-in session data handed to SignInViewModel through app.di.SignInFactory.
 */
public interface SessionRepository {
}
