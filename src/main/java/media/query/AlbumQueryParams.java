/*
 * Mutable settings for an album query. Resolver, URI and sort order start unset and must be
 * assigned before AudioCursorReader reads them.
 */
package media.query;

import android.content.ContentResolver;
import android.net.Uri;

import convert.CursorConverter;
import kotlin.jvm.internal.Lambda;

public final class AlbumQueryParams extends Lambda {
    public Uri uri;
    public String sortType;
    public ContentResolver resolver;
    public final CursorConverter converter;

    public AlbumQueryParams() {
        super(1);
        this.converter = new CursorConverter(9);
    }
}
