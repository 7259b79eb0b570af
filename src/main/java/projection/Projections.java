package projection;

/**
 * The columns that the audio queries read.
 */
public final class Projections {
    /** The audio columns of a track listing, present in playlist and genre member listings too. */
    public static final String[] trackColumns = {
            "_id", "_data", "_display_name", "_size", "title", "album", "album_id", "artist",
            "artist_id", "duration", "track", "year", "date_added"
    };

    private Projections() {
    }

    /** The MediaStore.Audio.Media columns that the song queries read. */
    public static String[] mediaColumns() {
        return new String[]{
                "_id", "_data", "_display_name", "_size", "title", "album", "album_id", "artist",
                "artist_id", "composer", "duration", "track", "year", "bookmark", "date_added",
                "date_modified", "is_alarm", "is_music", "is_notification", "is_podcast",
                "is_ringtone"
        };
    }
}
