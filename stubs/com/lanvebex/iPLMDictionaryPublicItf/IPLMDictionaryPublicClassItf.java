package com.lanvebex.iPLMDictionaryPublicItf;

/**
 * Stand-in of the host data-model dictionary's type.
 */
public interface IPLMDictionaryPublicClassItf extends IPLMDictionaryPublicEntityItf {
}
