package com.lanvebex.iPLMDictionaryPublicItf;

/**
 * Stand-in of the host data-model dictionary's factory.
 */
public class IPLMDictionaryPublicFactory {

	/** The dictionary over the database of the context that each of its calls is given. */
	public IPLMDictionaryPublicItf getDictionary() {
		return new Dictionary();
	}
}
