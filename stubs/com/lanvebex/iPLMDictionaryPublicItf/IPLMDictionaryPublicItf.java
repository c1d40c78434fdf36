package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.Collection;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary: its packages, types, relationships, interfaces and uniqueness
 * keys. Each lookup answers the named one, or null.
 */
public interface IPLMDictionaryPublicItf {

	IPLMDictionaryPublicPackageItf getPackage(Context context, String name) throws MatrixException;

	/** The same lookup; the flag changes nothing in this stand-in. */
	IPLMDictionaryPublicPackageItf getPackage(Context context, String name, boolean flag) throws MatrixException;

	IPLMDictionaryPublicClassItf getClass(Context context, String name) throws MatrixException;

	/** The same lookup; the flag changes nothing in this stand-in. */
	IPLMDictionaryPublicClassItf getClass(Context context, String name, boolean flag) throws MatrixException;

	/** The flag changes nothing in this stand-in. */
	IPLMDictionaryPublicRelationClassItf getRelationClass(Context context, String name, boolean flag)
			throws MatrixException;

	/** The flag changes nothing in this stand-in. */
	IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name, boolean flag) throws MatrixException;

	IPLMDictionaryPublicUniqueKeyItf getUniqueKey(Context context, String name) throws MatrixException;

	Collection<String> getPackageNames(Context context) throws MatrixException;

	IPLMDictionaryPublicResourcesUpdaterItf getResourcesUpdater(Context context) throws MatrixException;
}
