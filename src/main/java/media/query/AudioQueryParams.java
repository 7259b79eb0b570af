/*
 * Mutable settings for an audio query (resolver, URI, projection, selection, sort order), plus a
 * static reference to the external audio collection.
 */
package media.query;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import convert.CursorConverter;
import kotlin.jvm.internal.Lambda;

public final class AudioQueryParams extends Lambda {
    public ContentResolver resolver;
    public Uri uri;
    public final CursorConverter converter;
    public String[] projection;
    public String sortType;
    public String where;
    public static final Uri audioUri;

    public AudioQueryParams() {
        super(1);
        this.converter = new CursorConverter(9);
        // Starts as an empty array rather than null, so readers can use it before it is assigned.
        this.projection = new String[0];
    }

    static {
        audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }
}
