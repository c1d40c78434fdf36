package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's attribute.
 */
public interface IPLMDictionaryPublicAttributeItf {

	String getName();

	/** The owner's name, ".", its name. */
	String getFullName(Context context) throws MatrixException;

	String getPrimitive(Context context) throws MatrixException;

	String getDimension(Context context) throws MatrixException;

	int getMaxLength(Context context) throws MatrixException;

	String getDefaultValue(Context context) throws MatrixException;

	boolean isMultiValuated(Context context) throws MatrixException;

	boolean isResetOnCloning(Context context) throws MatrixException;

	boolean isResetOnRevision(Context context) throws MatrixException;

	/** Its range of values. */
	List<String> getAuthorizedValues(Context context) throws MatrixException;

	/** The property's value, or null. */
	String getPropertyValue(Context context, String property) throws MatrixException;
}
