package remote;

/**
 * Remote side of the sign-in data handed to SignInViewModel through app.di.SignInFactory.
 */
public interface RemoteDataSource {
}
