/*
 * Exposes the external audio media URI as a constant, checked non-null once when the class loads.
 */
package media.query;

import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

public final class AudioUris {
    public static final Uri externalContentUri;

    static {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        externalContentUri = uri;
    }
}
