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

	/** The flag asks the server to record the command in its history; this stand-in keeps none. */
	public static String mqlCommand(Context context, String command, boolean history, String... args)
			throws MatrixException {
		return MQLCommand.exec(context, command, args);
	}
}
