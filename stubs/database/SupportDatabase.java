package database;

/**
 * Stand-in for the SQLite driver's database that a migration steps. A caller wraps an
 * android.database.sqlite.SQLiteDatabase as db::execSQL.
 */
public interface SupportDatabase {
    void execSQL(String sql);
}
