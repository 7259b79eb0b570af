/*
 * Mutable settings for a track query. URI, resolver and sort order must be assigned before
 * ResolverQuery reads them.
 */
package media.query;

import android.content.ContentResolver;
import android.net.Uri;

import convert.CursorConverter;
import kotlin.jvm.internal.Lambda;

public final class TrackQueryParams extends Lambda {
    public Uri uri;
    public ContentResolver resolver;
    public String sortType;
    public final CursorConverter converter;

    public TrackQueryParams() {
        super(1);
        this.converter = new CursorConverter(9);
    }
}
