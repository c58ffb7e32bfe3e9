/*
 * Singleton that returns the fixed result key and a default photo size of 640 pixels.
 */
package app.resources;

public final class ApiConstants {

  public static final ApiConstants INSTANCE = new ApiConstants();

  public final String getRESULT() {
    return "result";
  }

  public final int getPHOTO_DEFAULT_SIZE_PX() {
    return 640;
  }


}
