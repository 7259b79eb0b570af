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
import projection.Projections;
import support.ExecutorBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Suspend block that reads every row at params.uri, unfiltered and limited to
 * Projections.mediaColumns, into a list of column-name maps.
 */
public final class MediaQuery extends SuspendBlock implements BinaryFunction {
    public final MediaQueryParams params;

    public MediaQuery(MediaQueryParams query, Resumable completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaQuery) this.create((Resumable) completion, scope))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new MediaQuery(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result from the resumed step is thrown before the query.
        ExecutorBase.throwOnFailure(result);
        ArrayList list = new ArrayList();
        MediaQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        if (resolver == null) {
            NullChecks.throwUninitialized("resolver");
            throw null;
        }
        // params.uri defaults to the external audio collection, set in the MediaQueryParams
        // constructor.
        Uri uri = params.uri;
        String[] columns = Projections.mediaColumns();
        String sortOrder = params.sortOrder;
        if (sortOrder == null) {
            NullChecks.throwUninitialized("sortType");
            throw null;
        }
        Cursor cursor = resolver.query(uri, columns, null, null, sortOrder);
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
                row.put(column, CursorConverter.readMediaColumn(column, cursor));
            }

            // Extra info is always loaded against the static contentUri, even when params.uri
            // differs.
            CursorConverter.loadExtraInfo(MediaQueryParams.contentUri, row);
            list.add(row);
        }

        // Closed after the last row has been read.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
