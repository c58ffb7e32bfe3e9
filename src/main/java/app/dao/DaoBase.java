package app.dao;

/**
 * Marks the type-converter holder that the database registers under its own key.
 */
public interface DaoBase {
}
