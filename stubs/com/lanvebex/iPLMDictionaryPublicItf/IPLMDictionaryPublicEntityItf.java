package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's entity: a type, a relationship or an interface (extension).
 */
public interface IPLMDictionaryPublicEntityItf {

	String getName();

	/** The entity of the same kind that this one derives from, or null. */
	IPLMDictionaryPublicEntityItf getParent(Context context) throws MatrixException;

	String getPackageName(Context context) throws MatrixException;

	/** The entities that derive directly from this one. */
	List<IPLMDictionaryPublicEntityItf> getChildren(Context context) throws MatrixException;

	/** Its own attributes; the program asks for no inherited ones. */
	List<IPLMDictionaryPublicAttributeItf> getAttributes(Context context, boolean inherited) throws MatrixException;

	/** Its own volatile attributes; the program asks for no inherited ones. */
	List<IPLMDictionaryPublicVolatileItf> getVolatiles(Context context, boolean inherited) throws MatrixException;

	/** The property's value, or null. */
	String getPropertyValue(Context context, String property) throws MatrixException;

	boolean isAbstract(Context context) throws MatrixException;
}
