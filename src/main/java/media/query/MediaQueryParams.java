/*
 * Settings shared by MediaQuery and FilteredMediaQuery, plus a lookup that finds a playlist or
 * genre id by name and stores it in resultId.
 */
package media.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import convert.CursorConverter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaQueryParams extends Lambda {
    public String sortOrder;
    /**
     * Written by findIdByName on a match and left unchanged otherwise.
     */
    public int resultId;
    public String selection;
    public String selectionArg;
    public ContentResolver resolver;
    public final CursorConverter converter;
    public Uri uri;
    public static final Uri contentUri;

    public MediaQueryParams() {
        super(1);
        this.converter = new CursorConverter(9);
        // Defaults to the external audio collection, so MediaQuery works without setting a URI.
        this.uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Bit 1 of mode nulls name and bit 2 nulls pathName. A non-null name searches playlists;
     * otherwise genres are searched. The rows are scanned in cursor order, and the first whose
     * name equals name or pathName sets resultId and returns true. For example, mode 1 with
     * pathName "Rock" searches genres for "Rock".
     */
    public static boolean findIdByName(MediaQueryParams q, String name, String pathName, int mode) {
        if ((mode & 1) != 0) {
            name = null;
        }

        if ((mode & 2) != 0) {
            pathName = null;
        }
        String[] columns;
        Uri uri;

        if (name != null) {
            uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
            columns = new String[]{"name", "_id"};
        } else {
            uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
            columns = new String[]{"name", "_id"};
        }

        ContentResolver resolver = q.resolver;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        } else {
            Cursor cursor = resolver.query(uri, columns, null, null, null);

            while (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(0);
                if ((value != null && value.equals(name)) || Intrinsics.areEqual(value, pathName)) {
                    q.resultId = cursor.getInt(1);
                    // Closed before the early return. The fall-through path closes it below, so
                    // both exits release the cursor.
                    cursor.close();
                    return true;
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            // No match was found. resultId keeps its earlier value.
            return false;
        }
    }

    static {
        Uri externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(externalUri, "EXTERNAL_CONTENT_URI");
        contentUri = externalUri;
    }
}
