package media.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import async.Resumable;
import checks.NullChecks;
import convert.CursorConverter;
import functions.BinaryFunction;
import lambda.SuspendBlock;
import lang.UnitValue;
import support.ExecutorBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Suspend block that reads every row at params.uri into a list, with one column-name-to-value map
 * per row.
 */
public final class AudioCursorReader extends SuspendBlock implements BinaryFunction {
    public final AlbumQueryParams params;

    public AudioCursorReader(AlbumQueryParams query,
                             Resumable completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the completion and runs it at once with a Unit input.
        return ((AudioCursorReader) this.create((Resumable) completion, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new AudioCursorReader(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result from the resumed step is thrown here, before any query runs.
        ExecutorBase.throwOnFailure(result);
        AlbumQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        // resolver, uri and sortType must all be set beforehand. An unset one throws instead of
        // querying.
        if (resolver == null) {
            NullChecks.throwUninitialized("resolver");
            throw null;
        }
        Uri uri = params.uri;
        if (uri == null) {
            NullChecks.throwUninitialized("uri");
            throw null;
        }
        String sortType = params.sortType;
        if (sortType == null) {
            NullChecks.throwUninitialized("sortType");
            throw null;
        }
        // A null projection requests every column, and sortType is passed as the sort order.
        Cursor cursor = resolver.query(uri, null, null, null, sortType);
        ArrayList list = new ArrayList();
        if (cursor != null) {
            cursor.getCount();
        }

        // A null cursor yields an empty list.
        while (cursor != null) {
            if (!cursor.moveToNext()) {
                break;
            }

            HashMap row = new HashMap();
            String[] columnNames = cursor.getColumnNames();
            NullChecks.checkValueNotNull(columnNames, "getColumnNames(...)");
            for (String column : columnNames) {
                NullChecks.checkNotNull(column);
                row.put(column, CursorConverter.readAlbumColumn(column, cursor));
            }

            // String.valueOf turns a missing value into "null", so only an empty string removes
            // the key.
            String albumArt = String.valueOf(row.get("album_art"));
            if (albumArt.length() == 0) {
                row.remove("album_art");
            }

            list.add(row);
        }

        // Closed after the last row has been read.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
