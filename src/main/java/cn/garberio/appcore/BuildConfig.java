package cn.garberio.appcore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.garberio.appcore";
  public static final String BUILD_TYPE = "release";
  public static final String AUTH_END_POINT = " ";
  public static final String END_POINT = "http://api.service.example";
  public static final String SE_END_POINT = " https://www.easy-mock.com/mock/YOUR_MOCK_PROJECT_ID/";
  public static final String AUTH_TOKEN = "";
  public static final String CONSUMER_KEY = " ";
  public static final String CONSUMER_SECRET = " ";
  public static final String DB_NAME = "sample_water_service.db";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
