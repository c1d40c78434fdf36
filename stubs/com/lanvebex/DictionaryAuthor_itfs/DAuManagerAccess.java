package com.lanvebex.DictionaryAuthor_itfs;

/**
 * Stand-in of the dictionary-author services' entry point: hands out the manager.
 */
public class DAuManagerAccess {

	/** A manager for which a qualified package name is a non-empty name without white space. */
	public static IDAuManager getDAuManager() {
		return name -> name != null && !name.isEmpty() && !name.matches(".*\\s.*");
	}
}
