package normeno.boitoi;

public final class BuildConfig {
    public static final String RIDME_BASE_URL = "https://api.reader.example/";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "normeno.boitoi";
    public static final String BUILD_TYPE = "release";
    public static final String TOPIC_FOR_SUBSCRIPTION = "tp-";
    public static final int VERSION_CODE = 176;
    public static final String VERSION_NAME = "4.0.2";
}
