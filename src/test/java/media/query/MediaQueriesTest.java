/*
 * Tests the audio query classes against MediaProvider, a content provider registered under
 * MediaStore's "media" authority that answers each URI from an in-memory SQLite table named by the
 * URI's last segment. Each test adds rows, builds params around the application's content
 * resolver, calls invoke(null, null) and checks the returned list of column maps. The tests cover
 * typed values and the "_uri" extra, filtering and sort order, the dropping of empty album art,
 * and id lookups by name. They also check that unset params fields are reported by name, and that
 * artwork is compressed.
 */
package media.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.UninitializedPropertyAccessException;
import projection.Projections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MediaQueriesTest {
    /**
     * The URI ends in "members", so queries on it read the members table.
     */
    private static final Uri MEMBERS = MediaStore.Audio.Playlists.Members.getContentUri("external", 5);

    /** The device's MediaStore: answers each URI from the table named by its last segment. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Tables are declared without column types, so SQLite keeps each value in the type it was
         * inserted with.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The media table has exactly the song query's columns, so getColumnIndexOrThrow finds
            // every one of them.
            db.execSQL("CREATE TABLE media (" + String.join(",", Projections.mediaColumns()) + ")");
            // The extra play_order column lets the test at 520 show that only the track columns
            // are read.
            db.execSQL("CREATE TABLE members (" + String.join(",", Projections.trackColumns)
                    + ", play_order)");
            db.execSQL("CREATE TABLE albums (_id, album, album_art, numsongs)");
            db.execSQL("CREATE TABLE playlists (_id, name)");
            db.execSQL("CREATE TABLE genres (_id, name)");
            return true;
        }

        void add(String table, Object... pairs) {
            ContentValues values = new ContentValues();
            // pairs alternates column name and value and must have even length; Integer values are
            // stored as integers and every other value is cast to String.
            for (int i = 0; i < pairs.length; i += 2) {
                Object value = pairs[i + 1];
                if (value instanceof Integer) {
                    values.put((String) pairs[i], (Integer) value);
                } else {
                    values.put((String) pairs[i], (String) value);
                }
            }
            db.insert(table, null, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String sortOrder) {
            // The table is the URI's last path segment: ".../audio/media" reads media,
            // ".../audio/albums" albums, ".../audio/playlists" playlists and ".../audio/genres"
            // genres.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null,
                    sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    private MediaProvider provider;

    @Before
    public void setUp() {
        // Registering under the "media" authority routes the resolver's MediaStore URIs to this
        // provider.
        provider = Robolectric.setupContentProvider(MediaProvider.class, "media");
        provider.add("media", "_id", 1, "title", "Alpha", "artist", "A", "duration", 1000,
                "is_music", 1);
        provider.add("media", "_id", 2, "title", "Beta", "artist", "B", "duration", 2000,
                "is_music", 0);
    }

    private MediaQueryParams mediaParams() {
        MediaQueryParams params = new MediaQueryParams();
        params.resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Descending title order puts Beta before Alpha.
        params.sortOrder = "title DESC";
        return params;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mediaQueryReadsEverySongWithItsUri() {
        List<Map<String, Object>> songs =
                (List<Map<String, Object>>) new MediaQuery(mediaParams(), null).invoke(null, null);
        assertEquals(2, songs.size());
        Map<String, Object> beta = songs.get(0);
        assertEquals("Beta", beta.get("title"));
        // duration is read as a Long and is_music 0 as false; album was never inserted, so SQL
        // NULL comes back as null.
        assertEquals(2000L, beta.get("duration"));
        assertEquals(false, beta.get("is_music"));
        assertEquals(null, beta.get("album"));
        // The "_uri" is the media collection URI with _id 2 appended.
        assertTrue(((String) beta.get("_uri")).endsWith("/audio/media/2"));
        assertEquals(true, songs.get(1).get("is_music"));
        assertTrue(((String) songs.get(1).get("_uri")).endsWith("/1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filteredMediaQueryReadsTheMatchingSongs() {
        MediaQueryParams params = mediaParams();
        // The single placeholder takes selectionArg, so only Alpha, by artist A, matches.
        params.selection = "artist = ?";
        params.selectionArg = "A";
        List<Map<String, Object>> songs =
                (List<Map<String, Object>>) new FilteredMediaQuery(params, null).invoke(null, null);
        assertEquals(1, songs.size());
        assertEquals("Alpha", songs.get(0).get("title"));
        assertEquals(1L, songs.get(0).get("_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resolverQueryReadsTheTrackColumnsAtTheUri() {
        provider.add("members", "_id", 7, "title", "Gamma", "track", 3, "play_order", 1);
        TrackQueryParams params = new TrackQueryParams();
        params.resolver = RuntimeEnvironment.getApplication().getContentResolver();
        params.uri = MEMBERS;
        params.sortType = "track";
        List<Map<String, Object>> tracks =
                (List<Map<String, Object>>) new ResolverQuery(params, null).invoke(null, null);
        assertEquals(1, tracks.size());
        // The keys are exactly the track columns, so play_order is left out and a null column
        // still gets its key.
        assertEquals(new HashSet<>(Arrays.asList(Projections.trackColumns)), tracks.get(0).keySet());
        assertEquals(3L, tracks.get(0).get("track"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void audioCursorReaderReadsEveryColumnAndDropsEmptyArt() {
        // Album 1 has an empty art path and numsongs 4; album 2 has no numsongs, which comes back
        // null but keeps its key.
        provider.add("albums", "_id", 1, "album", "First", "album_art", "", "numsongs", 4);
        provider.add("albums", "_id", 2, "album", "Second", "album_art", "/art/2.jpg");
        AlbumQueryParams params = new AlbumQueryParams();
        params.resolver = RuntimeEnvironment.getApplication().getContentResolver();
        params.uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        params.sortType = "_id";
        List<Map<String, Object>> albums =
                (List<Map<String, Object>>) new AudioCursorReader(params, null).invoke(null, null);
        assertFalse(albums.get(0).containsKey("album_art"));
        // numsongs is read as a Long because its name starts with "num".
        assertEquals(4L, albums.get(0).get("numsongs"));
        assertEquals("/art/2.jpg", albums.get(1).get("album_art"));
        assertTrue(albums.get(1).containsKey("numsongs"));
    }

    @Test
    public void findIdByNameLooksUpPlaylistsThenGenres() {
        provider.add("playlists", "_id", 11, "name", "Road");
        provider.add("genres", "_id", 21, "name", "Jazz");
        MediaQueryParams params = mediaParams();
        // Index 0 looked up the first name among playlists and index 1 the second among genres; a
        // miss returns false and leaves resultId at its last value, 21.
        assertTrue(MediaQueryParams.findIdByName(params, "Road", null, 0));
        assertEquals(11, params.resultId);
        assertTrue(MediaQueryParams.findIdByName(params, "Road", "Jazz", 1));
        assertEquals(21, params.resultId);
        assertFalse(MediaQueryParams.findIdByName(params, null, "Blues", 0));
        assertEquals(21, params.resultId);
    }

    @Test
    public void unsetFieldsAreNamedInsteadOfQueried() {
        MediaQueryParams params = mediaParams();
        // Each step sets one more field, so the next unset one is reported: "where" for selection,
        // "whereVal" for selectionArg, then "sortType" for sortOrder.
        assertUnset("where", () -> new FilteredMediaQuery(params, null).invoke(null, null));
        params.selection = "artist = ?";
        assertUnset("whereVal", () -> new FilteredMediaQuery(params, null).invoke(null, null));
        params.sortOrder = null;
        assertUnset("sortType", () -> new MediaQuery(params, null).invoke(null, null));
        params.resolver = null;
        // sortOrder is still null here, yet resolver is the field reported.
        assertUnset("resolver", () -> new MediaQuery(params, null).invoke(null, null));
        TrackQueryParams tracks = new TrackQueryParams();
        tracks.resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertUnset("uri", () -> new ResolverQuery(tracks, null).invoke(null, null));
    }

    private static void assertUnset(String name, Runnable block) {
        try {
            block.run();
        } catch (UninitializedPropertyAccessException e) {
            // The trailing space keeps "where" from matching the message about "whereVal".
            assertTrue(e.getMessage(), e.getMessage().contains("property " + name + " "));
            return;
        }
        throw new AssertionError(name + " was not reported");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressArtworkReencodesBitmapsAndBytes() {
        ArtworkExporter exporter = new ArtworkExporter();
        exporter.format = Bitmap.CompressFormat.PNG;
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The 4 by 3 bitmap is compressed as PNG and decodes back to width 4.
        byte[] png = ArtworkExporter.compressArtwork(exporter, bitmap, null, 0);
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(4, decoded.getWidth());

        exporter.format = Bitmap.CompressFormat.JPEG;
        exporter.quality = 50;
        // Switched to JPEG at quality 50, the output from the same bitmap, given the PNG bytes as
        // well, still decodes to height 3.
        byte[] jpeg = ArtworkExporter.compressArtwork(exporter, bitmap, png, 1);
        assertEquals(3, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getHeight());

        exporter.verbose = true;
        // With no bitmap and three bytes that are not an image, an empty array is returned.
        assertArrayEquals(new byte[0],
                ArtworkExporter.compressArtwork(exporter, null, new byte[]{1, 2, 3}, 0));
    }
}
