package kr.co.beltaro;

/**
 * The hosts take the JVM system properties app.host, app.mHost, app.authority and app.mAuthority when
 * they are set (runs and tests point them at the stand-in server on 127.0.0.1).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.lottoservice.lite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lite";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.6.2";
  public static final String M_HOST = System.getProperty("app.mHost", "https://m.lotto-service.example");
  public static final String M_AUTHORITY = System.getProperty("app.mAuthority", "m.lotto-service.example");
  public static final String HOST = System.getProperty("app.host", "https://www.lotto-service.example");
  public static final String AUTHORITY = System.getProperty("app.authority", "www.lotto-service.example");
}
