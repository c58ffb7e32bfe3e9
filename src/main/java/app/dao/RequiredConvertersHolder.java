/*
 * Supplies an empty list of required converter classes through a static accessor.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public final class RequiredConvertersHolder implements DaoBase {
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
