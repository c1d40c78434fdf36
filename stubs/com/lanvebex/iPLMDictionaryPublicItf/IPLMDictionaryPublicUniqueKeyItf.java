package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's uniqueness key.
 */
public interface IPLMDictionaryPublicUniqueKeyItf {

	String getName();

	/** The type it is defined on, or null. */
	IPLMDictionaryPublicClassItf getClasse(Context context) throws MatrixException;

	/** The relationship it is defined on, or null. */
	IPLMDictionaryPublicRelationClassItf getRelationshipType(Context context) throws MatrixException;

	/** The interface it is defined on, or null. */
	IPLMDictionaryPublicInterfaceItf getInterface(Context context) throws MatrixException;

	/** Its fields. */
	List<String> getUniqueKeyItems(Context context) throws MatrixException;

	/** The attributes of its type, relationship and interface that are among its fields. */
	List<IPLMDictionaryPublicAttributeItf> getConstrainedAttributes(Context context) throws MatrixException;
}
