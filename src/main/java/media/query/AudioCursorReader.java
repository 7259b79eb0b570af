/*
 * Runs as a coroutine body. It queries an AlbumQueryParams' URI through its resolver and sort
 * order, and returns a list with one HashMap per row, keyed by column name. invoke builds a fresh
 * instance through create and runs invokeSuspend. That step reads the params, walks the cursor,
 * converts each column through CursorConverter and closes the cursor.
 */
package media.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import convert.CursorConverter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class AudioCursorReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbumQueryParams params;

    public AudioCursorReader(AlbumQueryParams query,
                             Continuation completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation works on a new copy that shares the same params, and resumes it with
        // Unit.
        return ((AudioCursorReader) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AudioCursorReader(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        AlbumQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        }
        Uri uri = params.uri;
        if (uri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uri");
            throw null;
        }
        String sortType = params.sortType;
        if (sortType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sortType");
            throw null;
        }
        // A null projection returns every column the URI provides.
        Cursor cursor = resolver.query(uri, null, null, null, sortType);
        ArrayList list = new ArrayList();
        if (cursor != null) {
            cursor.getCount();
        }

        // A null cursor skips the loop, so the result is an empty list rather than an error.
        while (cursor != null) {
            if (!cursor.moveToNext()) {
                break;
            }

            HashMap row = new HashMap();
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "getColumnNames(...)");
            for (String column : columnNames) {
                Intrinsics.checkNotNull(column);
                row.put(column, CursorConverter.readAlbumColumn(column, cursor));
            }

            // String.valueOf turns a missing key or a null value into "null", so only an empty
            // string removes the key. For example, "" is removed, while a null album_art stays in
            // the map as null.
            String albumArt = String.valueOf(row.get("album_art"));
            if (albumArt.length() == 0) {
                row.remove("album_art");
            }

            list.add(row);
        }

        // The cursor is closed only after all rows are copied into maps, so the returned list does
        // not depend on it.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
