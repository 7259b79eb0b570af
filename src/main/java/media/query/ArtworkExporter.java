/*
 * Holds export settings for artwork (format, quality, size, log id, verbosity) and encodes either
 * a ready bitmap or raw image bytes into a compressed byte array.
 */
package media.query;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import convert.CursorConverter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;

public final class ArtworkExporter extends Lambda {
    public boolean verbose;
    public ContentResolver resolver;
    public final CursorConverter converter = new CursorConverter(9);
    /**
     * Starts at -1 until the caller assigns an id.
     */
    public int albumId = -1;
    public Uri uri;
    /**
     * Shown in parentheses in warning logs, so failures can be matched to a request.
     */
    public Number logId = 0;
    /**
     * Passed straight to Bitmap.compress, where 0 to 100 is the valid range. Lossless formats such
     * as PNG ignore it.
     */
    public int quality = 100;
    public int size = 200;
    /**
     * Must be set before compressArtwork. If it is left null, the uninitialized-property error is
     * raised inside the try and swallowed like any other encoding failure.
     */
    public Bitmap.CompressFormat format;

    public ArtworkExporter() {
        super(1);
    }

    /**
     * Encodes bitmap or, when it is null, the decoded artworkBytes into exporter.format at
     * exporter.quality. Bits in mode null the optional arguments: bit 1 drops bitmap and bit 2
     * drops artworkBytes. For example, mode 1 forces the byte path.
     */
    public static byte[] compressArtwork(ArtworkExporter exporter, Bitmap bitmap, byte[] artworkBytes,
                                         int mode) {
        try {
            if ((mode & 1) != 0) {
                bitmap = null;
            }
            if ((mode & 2) != 0) {
                artworkBytes = null;
            }
            // Created before the inner try, so a failed encode still returns whatever was written
            // so far, which is often an empty array.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            try {
                if (bitmap != null) {
                    Bitmap.CompressFormat format = exporter.format;
                    if (format == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("format");
                        throw null;
                    }
                    bitmap.compress(format, exporter.quality, stream);
                } else {
                    // With both inputs null, this throws. If the bytes cannot be decoded,
                    // decodeByteArray gives null and the compress call below throws. Both cases
                    // land in the catch and yield an empty array.
                    Intrinsics.checkNotNull(artworkBytes);
                    Bitmap decoded = BitmapFactory
                            .decodeByteArray(artworkBytes, 0, artworkBytes.length);
                    Bitmap.CompressFormat format = exporter.format;
                    if (format == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("format");
                        throw null;
                    }
                    decoded.compress(format, exporter.quality, stream);
                }
            } catch (Exception e) {
                // A failure is logged only when verbose is set. Either way the method returns
                // bytes instead of propagating the error.
                if (exporter.verbose) {
                    Log.w("OnArtworksQuery", "(" + exporter.logId + ") Message: " + e);
                }
            }

            byte[] bytes = stream.toByteArray();
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // by toByteArray.
            stream.close();
            return bytes;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
