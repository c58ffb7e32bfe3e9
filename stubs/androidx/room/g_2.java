// Stand-in for Room's obfuscated query-interceptor database (its real class is package-private in the
// served room-runtime): it holds the app's query callback, which is told each statement run.
package androidx.room;

public final class g_2 {
    public final RoomDatabase.QueryCallback q;

    public g_2(RoomDatabase.QueryCallback queryCallback) {
        this.q = queryCallback;
    }
}
