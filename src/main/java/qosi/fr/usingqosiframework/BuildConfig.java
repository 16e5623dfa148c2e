package qosi.fr.usingqosiframework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "qosi.fr.hautsdefrance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hautsdefrance";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.0.27";
}
