/*
 * Runs as a coroutine body. It queries the external audio collection with a selection and one
 * argument, converts each row into a column-to-value map, and passes each map to
 * CursorConverter.loadExtraInfo before collecting it. invoke builds a fresh instance through
 * create and runs invokeSuspend, which rethrows a failed resume, checks every needed param and
 * closes the cursor after the loop.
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
import projection.Projections;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilteredMediaQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaQueryParams params;

    public FilteredMediaQuery(MediaQueryParams query, Continuation completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FilteredMediaQuery) this.create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FilteredMediaQuery(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        }
        // Always the static external audio URI. params.uri is not consulted here.
        Uri uri = MediaQueryParams.contentUri;
        String[] columns = Projections.mediaColumns();
        String selection = params.selection;
        if (selection == null) {
            // The names in these errors (where, whereVal, sortType) are what the exception message
            // reports, not the field names.
            Intrinsics.throwUninitializedPropertyAccessException("where");
            throw null;
        }
        String selectionArg = params.selectionArg;
        if (selectionArg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whereVal");
            throw null;
        }
        // The single argument fills the selection's one placeholder. For example, selection
        // "album_id = ?" with argument "7" keeps rows whose album_id is 7.
        String[] selectionArgs = {selectionArg};
        String sortOrder = params.sortOrder;
        if (sortOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sortType");
            throw null;
        }
        Cursor cursor = resolver.query(uri, columns, selection, selectionArgs, sortOrder);
        ArrayList list = new ArrayList();
        if (cursor != null) {
            cursor.getCount();
        }

        // A null cursor skips the loop and the method returns an empty list.
        while (cursor != null) {
            if (!cursor.moveToNext()) {
                break;
            }

            HashMap row = new HashMap();
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "getColumnNames(...)");
            for (String column : columnNames) {
                Intrinsics.checkNotNull(column);
                row.put(column, CursorConverter.readMediaColumn(column, cursor));
            }

            // Runs after every column is in the map, so loadExtraInfo can read the row's values.
            CursorConverter.loadExtraInfo(MediaQueryParams.contentUri, row);
            list.add(row);
        }

        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
