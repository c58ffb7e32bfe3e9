/*
 * Checks whether the device runs Android API level 24 or higher; the static block runs this check
 * once when the class loads.
 */
package app.measurement;

public final class AndroidSdk
{

	static {
        isAndroidNougatOrLater();
    }

	public static boolean isAndroidNougatOrLater() {
		return android.os.Build.VERSION.SDK_INT >= 24;
    }

}
