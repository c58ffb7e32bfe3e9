package dbhelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a migration's statements on the database one after another, in the order given.
 */
public final class MigrationSqlExecutor {

    private MigrationSqlExecutor() {
    }

    public static void execute(SupportSQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
