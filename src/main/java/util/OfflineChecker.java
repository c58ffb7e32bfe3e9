/*
 * Single-method contract for asking whether the app is currently offline.
 */
package util;

public interface OfflineChecker {
	
	public boolean isOffline();
}
