package in.telnodor.faculty_app.utils;

/**
 * Keys and values shared between screens.
 */
public class StaticKeyValues {
    public static final String KEY_SCREEN_TYPE = "screen_type";
    public static final int SCREEN_TYPE_TEST = 1;
    public static final int SCREEN_TYPE_SURVEY = 2;
}
