package com.matrixone.apps.domain.util;

import java.util.List;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

/**
 * Stand-in of the host application framework's MqlUtil: runs an MQL command with its parameters through the
 * kernel (MQLCommand).
 */
public class MqlUtil {

	public static String mqlCommand(Context context, String command, List<String> args) throws MatrixException {
		return MQLCommand.exec(context, command, args.toArray(new String[0]));
	}

	/** The program passes true for a command that changes the data; this stand-in runs both alike. */
	public static String mqlCommand(Context context, String command, boolean change, String... args)
			throws MatrixException {
		return MQLCommand.exec(context, command, args);
	}
}
