package ir.beltetra.android.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int SDK_VERSION_CODE = 6;
  public static final String SDK_NAME = "java-native-android";
  public static final String SDK_VERSION_NAME = "3.1.1";

  public static final String LIBRARY_PACKAGE_NAME = "ir.beltetra.android.sdk";
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "Intrack";
}
