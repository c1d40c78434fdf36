package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's interface (extension) and its scope.
 */
public interface IPLMDictionaryPublicInterfaceItf extends IPLMDictionaryPublicEntityItf {

	boolean isCustomerInterface(Context context) throws MatrixException;

	boolean isDeploymentInterface(Context context) throws MatrixException;

	boolean isSpecializationInterface(Context context) throws MatrixException;

	/** The types it applies to. */
	List<IPLMDictionaryPublicClassItf> getTypes(Context context) throws MatrixException;

	/** The relationships it applies to. */
	List<IPLMDictionaryPublicRelationClassItf> getInstances(Context context) throws MatrixException;
}
