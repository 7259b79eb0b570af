/*
 * Tests the bridge from migrate(SQLiteConnection) to migrate(SupportSQLiteDatabase). Given a Room
 * SupportSQLiteConnection, the migration's override runs on the wrapped database, shown by its
 * table appearing in the underlying SQLite database. A migration that overrides neither form
 * throws Kotlin's NotImplementedError, as does one handed a connection from another driver.
 */
package db.migration;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import kotlin.NotImplementedError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    @Test
    public void migrateStepsTheDatabaseOfASupportSQLiteConnection() {
        // A null path gives an in-memory database that lasts until closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Migration migration = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY, title TEXT)");
            }
        };
        // The framework database is wrapped twice so that migrate receives a
        // SupportSQLiteConnection over the same database queried below.
        migration.migrate(new SupportSQLiteConnection(new FrameworkSQLiteDatabase(db)));
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?",
                new String[]{"songs"})) {
            assertTrue(cursor.moveToFirst());
        }
        db.close();
    }

    @Test
    public void migrationsThatOverrideNothingOrGetAnotherConnectionThrow() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Migration bare = new Migration(1, 2) {
        };
        assertThrows(NotImplementedError.class,
                () -> bare.migrate(new SupportSQLiteConnection(new FrameworkSQLiteDatabase(db))));
        // A connection opened by AndroidSQLiteDriver is not a SupportSQLiteConnection;
        // try-with-resources closes it.
        try (SQLiteConnection other = new AndroidSQLiteDriver().open(":memory:")) {
            assertThrows(NotImplementedError.class, () -> bare.migrate(other));
        }
        db.close();
    }
}
