/*
 * Runs as a coroutine body. It queries every row of params.uri with the shared media projection
 * and sort order, fills one map per row through readMediaColumn, and passes each map to
 * CursorConverter.loadExtraInfo. invoke creates a fresh instance through create and runs
 * invokeSuspend, which rethrows a failed resume and closes the cursor after the loop.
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

public final class MediaQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaQueryParams params;

    public MediaQuery(MediaQueryParams query, Continuation completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaQuery) this.create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MediaQuery(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList list = new ArrayList();
        MediaQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        }
        // Unlike FilteredMediaQuery, the URI comes from params. MediaQueryParams' constructor sets
        // it to the external audio collection.
        Uri uri = params.uri;
        String[] columns = Projections.mediaColumns();
        String sortOrder = params.sortOrder;
        if (sortOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sortType");
            throw null;
        }
        // No selection is passed, so every row is returned, ordered by sortOrder.
        Cursor cursor = resolver.query(uri, columns, null, null, sortOrder);
        if (cursor != null) {
            cursor.getCount();
        }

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

            // Extra info is looked up against the static contentUri even when params.uri was
            // changed.
            CursorConverter.loadExtraInfo(MediaQueryParams.contentUri, row);
            list.add(row);
        }

        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
