/*
 * Fixed build constants: debug switched off, release build type, an empty flavor, the application
 * id, and the version code and name.
 */
package app.core;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solnolia.english.practice.test";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "english.4.3";
}
