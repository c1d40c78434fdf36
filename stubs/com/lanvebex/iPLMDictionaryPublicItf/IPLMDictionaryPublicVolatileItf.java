package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's volatile attribute.
 */
public interface IPLMDictionaryPublicVolatileItf {

	String getName();

	/** The owner's name, ".", its name. */
	String getFullName(Context context) throws MatrixException;

	String getTypeName(Context context) throws MatrixException;

	String getDimension(Context context) throws MatrixException;

	String getAccessMode(Context context) throws MatrixException;

	/** The property's value, or null. */
	String getPropertyValue(Context context, String property) throws MatrixException;
}
