package applock;

/**
 * One row of capture_picture, as CapturePictureManager reads it. The field names are the ones the
 * list and detail screens use.
 */
public class Record {
    /** Row id. */
    public int type;
    /** Package of the locked app. */
    public String title;
    public long timestamp;
    /** Path of the picture file. */
    public String packageName;
    /** Label of the locked app. */
    public String description;
    /** True while the capture is new (unread). */
    public boolean enabled;
}
