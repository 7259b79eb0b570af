package sqlite;

/**
 * Stand-in for the SQLite driver's connection interface.
 */
public interface SqlConnection {
}
