package kr.co.beltaro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.lottoservice.lite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lite";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.6.2";
  public static final String M_HOST = "https://m.lotto-service.example";
  public static final String M_AUTHORITY = "m.lotto-service.example";
  public static final String HOST = "https://www.lotto-service.example";
  public static final String AUTHORITY = "www.lotto-service.example";
}
