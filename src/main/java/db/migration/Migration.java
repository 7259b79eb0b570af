package db.migration;

import database.SupportDatabase;
import driver.SupportConnection;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import sqlite.SqlConnection;

/**
 * Steps a database from startVersion to endVersion. A subclass must override one of the two
 * migrate methods.
 */
public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Only a SupportConnection can be unwrapped to its database. Any other driver connection
     * requires overriding this method.
     */
    public void migrate(SqlConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        if (!(connection instanceof SupportConnection)) {
            throw new NotImplementedError("Migration functionality with a provided SQLiteDriver "
                    + "requires overriding the migrate(SQLiteConnection) function.");
        }
        migrate(((SupportConnection) connection).db);
    }

    /**
     * The default throws, so a subclass that overrides neither method fails when the migration
     * runs instead of skipping it.
     */
    public void migrate(SupportDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a "
                + "provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) "
                + "function.");
    }
}
