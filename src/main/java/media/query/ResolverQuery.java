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
 * Suspend block that reads every row at params.uri, limited to Projections.trackColumns, into a
 * list of column-name maps.
 */
public final class ResolverQuery extends SuspendBlock implements BinaryFunction {
    public final TrackQueryParams params;

    public ResolverQuery(TrackQueryParams query,
                         Resumable completion) {
        super(2, completion);
        this.params = query;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the completion and runs it at once with a Unit input.
        return ((ResolverQuery) this.create((Resumable) completion, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new ResolverQuery(this.params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result from the resumed step is thrown before the query.
        ExecutorBase.throwOnFailure(result);
        TrackQueryParams params = this.params;
        ContentResolver resolver = params.resolver;
        // resolver, uri and sortType must all be set. An unset one throws instead of querying.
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
        Cursor cursor = resolver.query(uri, Projections.trackColumns, null, null, sortType);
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
                // Each value is converted according to its column name.
                row.put(column, CursorConverter.readTrackColumn(column, cursor));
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
