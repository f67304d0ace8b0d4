package com.torrovan.anydoor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APPLICATION_ID = "com.torrovan.anydoor";
  public static final String BUILD_TYPE = "publish";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "3.8.2";
  public static final String API_HOST = "http://api.company.example";
  public static final String OSS_HOST = "http://ofiles.company.example/";
  public static final String SMS_API_HOST = "http://sms.company.example";
}
