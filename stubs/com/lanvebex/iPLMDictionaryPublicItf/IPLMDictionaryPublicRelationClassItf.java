package com.lanvebex.iPLMDictionaryPublicItf;

/**
 * Stand-in of the host data-model dictionary's relationship.
 */
public interface IPLMDictionaryPublicRelationClassItf extends IPLMDictionaryPublicEntityItf {
}
