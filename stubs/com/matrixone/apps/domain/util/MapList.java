package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in of the host application framework's MapList: the rows of a table, one map a row.
 */
public class MapList extends ArrayList<Map<?, ?>> {

	private static final long serialVersionUID = 1L;
}
