package lannezo.bravafen.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nmrec.lannezo.bravafen.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "college_2_nmrec";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "3.2";
  public static final String appShortName = "nmrec";
}
