package app.session;

/**
 * The store UserSessionManager keeps the signed-in user's session in; AuthSessionStore is the one
 * the app uses.
 */
public interface UserSessionStore {
}
