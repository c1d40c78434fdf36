package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's package and what it holds.
 */
public interface IPLMDictionaryPublicPackageItf {

	String getName();

	/** The property's value, or null. */
	String getPropertyValue(Context context, String property) throws MatrixException;

	List<IPLMDictionaryPublicClassItf> getClasses(Context context) throws MatrixException;

	List<IPLMDictionaryPublicRelationClassItf> getRelationClasses(Context context) throws MatrixException;

	/** A fresh list, that the caller may change. */
	List<IPLMDictionaryPublicInterfaceItf> getInterfaces(Context context) throws MatrixException;

	List<IPLMDictionaryPublicUniqueKeyItf> getUniqueKeys(Context context) throws MatrixException;

	String getCOREPrerequisite(Context context) throws MatrixException;

	int getPackageType(Context context) throws MatrixException;

	int getCustomerExposition(Context context) throws MatrixException;
}
