package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host application framework's licence check, over a licence server that always refuses.
 */
public class FrameworkLicenseUtil {

	/**
	 * Every call throws, whatever the licence, user or application, unlike the framework, which
	 * returns when the licence is reserved.
	 */
	public static void checkLicenseReserved(Context context, String license, String application) throws MatrixException {
		throw new MatrixException("No licence " + license + " is reserved for this user");
	}
}
