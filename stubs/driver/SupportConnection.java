package driver;

import database.SupportDatabase;
import sqlite.SqlConnection;

/**
 * Stand-in for the SQLite driver's connection around a SupportDatabase.
 */
public final class SupportConnection implements SqlConnection {
    public final SupportDatabase db;

    public SupportConnection(SupportDatabase db) {
        this.db = db;
    }
}
