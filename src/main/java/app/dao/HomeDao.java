package app.dao;

import app.model.HomeJsonCache;

/**
 * The home content JSON cache; it keeps a single row.
 */
public interface HomeDao {

    /**
     * Returns the SQLite row id of the inserted or replaced row.
     */
    long insertWithReplace(HomeJsonCache homeJsonCache);

    void deleteAllRows();

    /**
     * Returns null when nothing is cached.
     */
    String getHomeJsonContent();
}
