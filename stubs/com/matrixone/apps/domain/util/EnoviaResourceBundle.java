package com.matrixone.apps.domain.util;

import java.util.Map;

import matrix.db.Context;

/**
 * Stand-in of the host application framework's EnoviaResourceBundle: the translated names of administrative
 * objects, from the database's "nls" table.
 */
public class EnoviaResourceBundle {

	/** The name of adminType "name" in that language, or the key "emxFramework.adminType.name" when it has none. */
	public static String getAdminI18NString(Context context, String adminType, String name, String language) {
		String key = adminType + "." + name;
		Map<String, String> names = context.getDatabase().nls.get(language);
		String value = names == null ? null : names.get(key);
		return value == null ? "emxFramework." + key : value;
	}
}
