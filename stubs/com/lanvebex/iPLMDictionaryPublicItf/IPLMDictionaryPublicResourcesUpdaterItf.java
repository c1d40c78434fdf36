package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's resources updater: the languages of its translated names.
 */
public interface IPLMDictionaryPublicResourcesUpdaterItf {

	/** The languages that the translated names are given in, as an ArrayList. */
	List<String> getExportPropertiesLanguages(Context context) throws MatrixException;
}
