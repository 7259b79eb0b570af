package convert;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

/**
 * Reads a cursor's columns into typed values by the column's name, as the media, track and album
 * tables share their column names.
 */
public final class CursorConverter {
    public CursorConverter(int i) {
    }

    public static Object readMediaColumn(String column, Cursor cursor) {
        return readColumn(column, cursor);
    }

    public static Object readTrackColumn(String column, Cursor cursor) {
        return readColumn(column, cursor);
    }

    public static Object readAlbumColumn(String column, Cursor cursor) {
        return readColumn(column, cursor);
    }

    /**
     * Puts the item's own content URI, collection with the row's _id appended, into row as "_uri".
     */
    public static void loadExtraInfo(Uri collection, Map<String, Object> row) {
        long id = ((Number) row.get("_id")).longValue();
        row.put("_uri", ContentUris.withAppendedId(collection, id).toString());
    }

    // Ids, sizes, durations, dates, track, years and counts are numbers, the is_ flags Boolean,
    // the rest String, and SQL NULL null.
    private static Object readColumn(String column, Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow(column);
        if (cursor.isNull(index)) {
            return null;
        }
        if (column.startsWith("is_")) {
            return cursor.getInt(index) != 0;
        }
        if (column.endsWith("_id") || column.equals("_size") || column.equals("duration")
                || column.startsWith("date_") || column.equals("track") || column.endsWith("year")
                || column.startsWith("num") || column.equals("bookmark")) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }
}
