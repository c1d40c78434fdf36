package com.lanvebex.DictionaryAuthor_itfs;

/**
 * Stand-in of the dictionary-author services' manager, with the one member the program calls.
 */
public interface IDAuManager {

	/** True for a name that a package may have. */
	boolean isQualifiedPackageName(String name);
}
