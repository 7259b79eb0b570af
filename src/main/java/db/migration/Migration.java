/*
 * Base type for a schema migration from startVersion to endVersion with two entry points. The
 * driver-based migrate(SQLiteConnection) unwraps a SupportSQLiteConnection and forwards its
 * database to migrate(SupportSQLiteDatabase). Both base versions end in NotImplementedError unless
 * a subclass overrides the path it is reached through.
 */
package db.migration;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    /**
     * The two versions are stored as given, with no check on their order.
     */
    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Only a SupportSQLiteConnection can be unwrapped to its database. Any other driver connection
     * requires overriding this method.
     */
    public void migrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        if (!(connection instanceof SupportSQLiteConnection)) {
            throw new NotImplementedError("Migration functionality with a provided SQLiteDriver "
                    + "requires overriding the migrate(SQLiteConnection) function.");
        }
        migrate(((SupportSQLiteConnection) connection).getDb());
    }

    /**
     * The default only throws. A subclass reached through a SupportSQLiteConnection must override
     * this method or the connection overload.
     */
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        throw new NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a "
                + "provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) "
                + "function.");
    }
}
