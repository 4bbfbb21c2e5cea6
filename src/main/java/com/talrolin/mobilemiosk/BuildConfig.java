package com.talrolin.mobilemiosk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrolin.oneida.wi";
  public static final String BUILD_TYPE = "pro";
  public static final String FLAVOR = "oneida_wi_";
  public static final int VERSION_CODE = 1001;
  public static final String VERSION_NAME = "1.2";
  public static final String BUNDLE_VERSION = "2.7.43";
  public static final String SERVER_ENDPOINT = "https://sportsbook.casino-operator.example/";
  public static final String SERVER_URL = "/fromwebview";
  public static final String IGT_UPDATE = "media/static/mobile/updates.json";
  public static final String IGT_UPDATE_INFO = "media/static/mobile/updates_android.json";
  public static final String CONTACT_SUPPORT = "https://casino-operator.example/contact/";
  public static final String APP_CONFIG_URL = "media/static/mobile/app-config.js";
  public static final String ENV_CONFIG_URL = "media/static/mobile/env-config.js";
  public static final Boolean CAMERA_FRONT = false;
  public static final Boolean CHECK_IF_DEVICE_IS_ROOTED = true;
  public static final Boolean CONFIRM_PIN = BuildConfig.CAMERA_FRONT;
  public static final Boolean DISABLE_BIOMETRICS = BuildConfig.CONFIRM_PIN;
  public static final Boolean ENABLE_GEO_CHECKING = BuildConfig.CHECK_IF_DEVICE_IS_ROOTED;
  public static final Boolean ENABLE_SWICH_CAMERA = BuildConfig.DISABLE_BIOMETRICS;
  public static final Boolean FABRIC_ENABLED = BuildConfig.ENABLE_GEO_CHECKING;
  public static final Boolean VELVETEC_BLUETOOTH_REQUIRED = BuildConfig.FABRIC_ENABLED;
  public static final Boolean GEO_COMPLY_GIF = BuildConfig.VELVETEC_BLUETOOTH_REQUIRED;
  public static final Boolean GOOGLE_PLAY_STORE = BuildConfig.ENABLE_SWICH_CAMERA;
  public static final Boolean HAS_SCREEN_CHOOSER = BuildConfig.GOOGLE_PLAY_STORE;
  public static final Boolean HAS_SPLASHSCREEN = BuildConfig.GEO_COMPLY_GIF;
  public static final Boolean REMOTE_CONFIG = BuildConfig.HAS_SPLASHSCREEN;
  public static final Boolean SHOW_VELVETEC_ERROR_SCREEN = BuildConfig.REMOTE_CONFIG;
  public static final Boolean USE_EMBEDDED_SERVER = BuildConfig.SHOW_VELVETEC_ERROR_SCREEN;
  public static final Boolean USE_PIN = BuildConfig.HAS_SCREEN_CHOOSER;
  public static final Boolean USE_WEB_GEOLOCATION_CHECK = BuildConfig.USE_EMBEDDED_SERVER;
}
