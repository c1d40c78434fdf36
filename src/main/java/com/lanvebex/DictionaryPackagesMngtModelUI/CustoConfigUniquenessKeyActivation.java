package com.lanvebex.DictionaryPackagesMngtModelUI;

import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicEntityItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Table callbacks and helpers for viewing and switching uniqueness keys and for managing which
 * types belong to the mxTNR key. The column callbacks return one Vector entry per non-empty row of
 * "objectList", in row order, so the UI can line each value up with its row.
 */
public class CustoConfigUniquenessKeyActivation {

	protected IPLMDictionaryPublicItf mDico = null;

	/**
	 * Default constructor
	 * 
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            holds no arguments
	 * @throws Exception
	 *             if the operation fails
	 */
	public CustoConfigUniquenessKeyActivation(Context context, String[] args) throws Exception {
		this();
	}

	/**
	 * Internal constructor
	 */
	public CustoConfigUniquenessKeyActivation() {
		mDico = new IPLMDictionaryPublicFactory().getDictionary();
	}

	/**
	 * This call-back method is responsible to list all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyName(Context context, String[] args) throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 1);
	}

	/**
	 * This call-back method is responsible to list the owning
	 * package/extension-pack/context for all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyPackage(Context context, String[] args) throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 2);
	}

	/**
	 * This call-back method is responsible to list the type or relationship
	 * for all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyType(Context context, String[] args) throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 3);
	}

	/**
	 * This call-back method is responsible to list the interface (extension)
	 * for all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyExtension(Context context, String[] args) throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 4);
	}

	/**
	 * This call-back method is responsible to list number of uniqueness key
	 * fields for all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyNumOfAttributes(Context context, String[] args)
			throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 5);
	}

	/**
	 * This call-back method is responsible to list the activation status for
	 * all uniqueness key names.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyStatus(Context context, String[] args) throws Exception {

		return getActivationUniquenessKeyInfo(context, args, 6);
	}

	/**
	 * This call-back method is responsible to list a selection box for each
	 * uniqueness key name, representing its activation status.
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getActivationUniquenessKeyStatusHTML(Context context, String[] args) throws Exception {

		Vector<String> vOutput = new Vector<String>();

		// unpacking args
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		// doing validation to check non empty of selected objects
		if ((null != objectList && objectList.size() > 0) && (null != getDAuManager(context))) {
			Iterator itrTableRows = objectList.iterator();
			if (null != itrTableRows) {
				while (itrTableRows.hasNext()) {
					HashMap map = (HashMap) itrTableRows.next();
					if ((null != map) && !map.isEmpty()) {
						String pUniquenessKeyName = (String) map.get("name");

						String funcListElem = "";

						if (null != pUniquenessKeyName) {
							StringBuffer sbSelectVal = new StringBuffer();

							String sFalse = DAuUtilities.getPackagesMngtStringResource(context,
									"emxPackagesManagement.BooleanFalse").toUpperCase();
							String sFalseSelected = "style=\"background:#FA5858\"";
							String sFalseSelectBox = "style=\"background:#FA5858;width:75px\"";
							String sFalseColor = "'#FBD8D8'";
							String sTrueColor = "'#C5FCC5'";
							String sTrue = DAuUtilities.getPackagesMngtStringResource(context,
									"emxPackagesManagement.BooleanTrue").toUpperCase();
							String sTrueSelected = "style=\"background:#00FF00\"";
							String sTrueSelectBox = "style=\"background:#00FF00;width:75px\"";
							String sTrueSelectedVal = "";
							String sFalseSelectedVal = "";

							String sSelColor = "";
							String sSelBox = "";

							// Fetch the current activation status
							String sEnabled = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName,
									"enabled");
							// Anything other than exact "TRUE", including "" from a failed query,
							// preselects the FALSE option.
							if (null != sEnabled && sEnabled.equals("TRUE")) {
								sTrueSelectedVal = " selected=\"true\"";
								sSelBox = sTrueSelectBox;
								sSelColor = sTrueColor;
							} else {
								sFalseSelectedVal = " selected=\"true\"";
								sSelBox = sFalseSelectBox;
								sSelColor = sFalseColor;
							}

							// The id keeps the full key name, while the field name drops the
							// "VPLMuk/" prefix; for example "VPLMuk/Foo" becomes "FooCombo".
							String sName = pUniquenessKeyName + "Id";
							String sLabel = removePrefix("VPLMuk/", pUniquenessKeyName) + "Combo";

							// The option values are the localized TRUE/FALSE strings in upper
							// case. activateUniquenessKey and addOrRemoveTypeFromMxTNR compare
							// submitted values against these same strings, so the two places must
							// use the same resource keys and upper-casing.
							sbSelectVal.append("<select " + sSelBox + " id=\"" + sName + "\" name=\"" + sLabel
									+ "\" onchange=\"this.style.backgroundColor=" + sSelColor
									+ "\">");
							sbSelectVal.append("<option " + sFalseSelected + " value=\"" + sFalse + "\""
									+ sFalseSelectedVal + ">" + sFalse + "</option>");
							sbSelectVal.append("<option " + sTrueSelected + " value=\"" + sTrue + "\""
									+ sTrueSelectedVal + ">" + sTrue + "</option>");
							sbSelectVal.append("</select>");
							funcListElem = sbSelectVal.toString();
						}

						vOutput.addElement(funcListElem);
					}
				}
			}
		}

		return vOutput;

	}

	private static Vector<String> getActivationUniquenessKeyInfo(Context context, String[] args, int iChoiceNum)
			throws Exception {

		Vector<String> vOutput = new Vector<String>();

		// unpacking args
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		// doing validation to check non empty of selected objects
		if (null != objectList && objectList.size() > 0) {
			Iterator itrTableRows = objectList.iterator();
			if (null != itrTableRows) {
				while (itrTableRows.hasNext()) {
					HashMap map = (HashMap) itrTableRows.next();
					if ((null != map) && !map.isEmpty()) {
						// get the name of uniqueness key from maplist
						String pUniquenessKeyName = (String) map.get("name");

						String sOut = "";

						switch (iChoiceNum) {
						case 1:
							sOut = removePrefix("VPLMuk/", pUniquenessKeyName);
							break;
						case 2:
							sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName, "package");
							sOut = removePrefix("VPLMpac/", sOut);
							break;
						case 3:
							sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName, "type");
							// A key is defined either on a type or on a relationship. The
							// relationship is queried only when no type is returned, and both
							// prefixes are then removed because either one may be present.
							if (sOut.isEmpty()) {
								sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName,
										"relationship");
							}
							sOut = removePrefix("VPLMtyp/", sOut);
							sOut = removePrefix("VPLMrel/", sOut);
							break;
						case 4:
							sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName, "interface");
							sOut = removePrefix("VPLMitf/", sOut);
							break;
						case 5:
							sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName, "field");
							// Counts comma-separated field names, so "a,b,c" gives "3". An empty
							// result, for example from a failed query, still splits into one empty
							// element and gives "1".
							sOut = Integer.toString(sOut.split(",").length);
							break;
						case 6:
							sOut = getActivationUniquenessKeyAdminInfo(context, pUniquenessKeyName, "enabled");
							// Only the exact value "TRUE" is turned into "Enabled". Any other
							// returned text, including "", is shown as it is.
							if (sOut.equals("TRUE")) {
								sOut = "Enabled";
							}
							break;
						default:
							break;
						}

						vOutput.addElement(sOut);
					}
				}
			}
		}

		return vOutput;

	}

	/**
	 * get specific uniqueness key Info
	 * 
	 * 
	 * @param context
	 *            enoVia Context
	 * @param pUKName,
	 *            pSelection
	 * @return String
	 * @exception Exception
	 *                If something goes wrong.
	 */

	private static String getActivationUniquenessKeyAdminInfo(Context context, String pUKName, String pSelection)
			throws Exception {

		String sOut = "";

		try {
			// Query failures are logged and swallowed, so this returns "" instead of throwing.
			// Callers must treat "" as "unknown or not set".
			sOut = MqlUtil.mqlCommand(context, "print uniquekey $1 select $2 dump;", false, pUKName, pSelection);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sOut;
	}

	/**
	 * Returns "TRUE" if the Type exists in mxTNR, "FALSE" otherwise
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            Type name
	 * @return String
	 * @throws Exception
	 *             If the operation fails
	 */

	public static String checkExistenceOfTypeInMxTNRFromAdmin(Context context, String strTypeName) throws Exception {

		String sOut = "";

		try {
			sOut = MqlUtil.mqlCommand(context, "print uniquekey mxTNR select type dump;", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The types of mxTNR come back as a comma-separated list. The check is an exact,
		// case-sensitive match on the type name. If the query fails, the list contains only "" and
		// the answer is "FALSE".
		String[] sArraylistItems = sOut.split(",");
		StringList typesList = new StringList(sArraylistItems);
		if (typesList.contains(strTypeName)) {
			sOut = "TRUE";
		} else {
			sOut = "FALSE";
		}

		return sOut;
	}

	/**
	 * Lists all uniqueness keys
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            args
	 * @return MapList
	 * @throws Exception
	 *             If the operation fails
	 */

	public static MapList getAllUniquenessKeys(Context context, String[] args) throws Exception {

		MapList mList = new MapList();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);

		try {
			String sOut = "";
			try {
				sOut = MqlUtil.mqlCommand(context, "list uniquekey *;", false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The key list is one name per line. Blank lines are skipped, and mxTNR is left out so
			// it never appears as a row in this table.
			String[] sArraylistItems = sOut.split("\n");
			String sVal = "";

			for (int i = 0; i < sArraylistItems.length; i++) {

				sVal = sArraylistItems[i];

				if (!sVal.isEmpty() && !sVal.equals("mxTNR")) {
					HashMap objectMap = new HashMap<>();
					objectMap.put("name", sVal);
					mList.add(objectMap);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mList;
	}

	/**
	 * Returns list of uniqueness key names
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @return String[]
	 * @throws Exception
	 *             If the operation fails
	 */

	public static String[] getAllUniquenessKeysNames(Context context) throws Exception {

		String[] sArraylistItems = null;

		try {
			String sOut = "";
			try {
				sOut = MqlUtil.mqlCommand(context, "list uniquekey *;", false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns a one-element array holding "" when the query fails or lists nothing.
			sArraylistItems = sOut.split("\n");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sArraylistItems;
	}

	/**
	 * Activates/Deactivates a uniqueness key
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            Uniqueness Key Name, Activation status (i18n TRUE or FALSE)
	 * @return void
	 * @throws Exception
	 *             If the operation fails
	 */

	public static void activateUniquenessKey(Context context, String pUKName, String pActivationStatus)
			throws Exception {

		if (null == pUKName || pUKName.isEmpty()) {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey name.");
		}

		if (null == pActivationStatus || pActivationStatus.isEmpty()) {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey activation status.");
		}

		String sActivationStatus = pActivationStatus;
		String sTrue = DAuUtilities.getPackagesMngtStringResource(context, "emxPackagesManagement.BooleanTrue")
				.toUpperCase();
		String sFalse = DAuUtilities.getPackagesMngtStringResource(context, "emxPackagesManagement.BooleanFalse")
				.toUpperCase();

		// The status comes from the select box and is in localized form. It is mapped to the
		// literal "TRUE"/"FALSE" that the server reports, and any other value is rejected.
		if (sActivationStatus.equals(sTrue)) {
			sActivationStatus = "TRUE";
		} else if (sActivationStatus.equals(sFalse)) {
			sActivationStatus = "FALSE";
		} else {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey activation status.");
		}

		try {
			// The enable or disable command runs only when the current state differs from the
			// requested one, so a repeated request issues no command.
			if (!getActivationUniquenessKeyAdminInfo(context, pUKName, "enabled").equals(sActivationStatus)) {
				String sOut = "";
				String sCmd = "";
				if (sActivationStatus.equals("TRUE")) {
					sCmd = "enable uniquekey $1;";
					sOut = MqlUtil.mqlCommand(context, sCmd, true, pUKName);
				} else if (sActivationStatus.equals("FALSE")) {
					sCmd = "disable uniquekey $1;";
					sOut = MqlUtil.mqlCommand(context, sCmd, true, pUKName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Adds or removes a type to/from the mxTNR uniqueness key
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @return void
	 * @throws Exception
	 *             If the operation fails
	 */

	public static void addOrRemoveTypeFromMxTNR(Context context, String pTypeName, String pActivationStatus)
			throws Exception {

		if (null == pTypeName || pTypeName.isEmpty()) {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey name.");
		}

		if (null == pActivationStatus || pActivationStatus.isEmpty()) {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey activation status.");
		}

		String sActivationStatus = pActivationStatus;
		String sTrue = DAuUtilities.getPackagesMngtStringResource(context, "emxPackagesManagement.BooleanTrue")
				.toUpperCase();
		String sFalse = DAuUtilities.getPackagesMngtStringResource(context, "emxPackagesManagement.BooleanFalse")
				.toUpperCase();

		if (sActivationStatus.equals(sTrue)) {
			sActivationStatus = "TRUE";
		} else if (sActivationStatus.equals(sFalse)) {
			sActivationStatus = "FALSE";
		} else {
			throw new Exception("activateUniquenessKey: Invalid UniquenessKey activation status.");
		}

		try {
			String sOut = "";
			String sCmd = "";
			if (sActivationStatus.equals("TRUE")) {
				// The type is added only when it is absent and removed only when it is present, so
				// each command runs only when it changes membership.
				String sExistenceOfTypeInMxTNR = checkExistenceOfTypeInMxTNRFromAdmin(context, pTypeName);
				if (null != sExistenceOfTypeInMxTNR && !sExistenceOfTypeInMxTNR.isEmpty()
						&& sExistenceOfTypeInMxTNR.equals("FALSE")) {
					sCmd = "mod uniquekey mxTNR add type $1;";
					sOut = MqlUtil.mqlCommand(context, sCmd, true, pTypeName);
				}
			} else if (sActivationStatus.equals("FALSE")) {
				String sExistenceOfTypeInMxTNR = checkExistenceOfTypeInMxTNRFromAdmin(context, pTypeName);
				if (null != sExistenceOfTypeInMxTNR && !sExistenceOfTypeInMxTNR.isEmpty()
						&& sExistenceOfTypeInMxTNR.equals("TRUE")) {
					sCmd = "mod uniquekey mxTNR remove type $1;";
					sOut = MqlUtil.mqlCommand(context, sCmd, true, pTypeName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * This call-back method is responsible to list a selection box for each type
	 * part of mxTNR key
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public Vector<String> getMxTNRTypeStatusHTML(Context context, String[] args) throws Exception {

		Vector<String> vOutput = new Vector<String>();

		// unpacking args
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		// doing validation to check non empty of selected objects
		if ((null != objectList && objectList.size() > 0) && (null != getDAuManager(context))) {
			Iterator itrTableRows = objectList.iterator();
			if (null != itrTableRows) {
				while (itrTableRows.hasNext()) {
					HashMap map = (HashMap) itrTableRows.next();
					if ((null != map) && !map.isEmpty()) {
					
						String funcListElem = "";
						String sTypeUid = (String) map.get("id");
						String sLevel = (String) map.get("level");

						// Level "0" rows are package rows, which getIRPCPackagesList tags as level
						// 0. They get an empty cell so that the output stays aligned with the
						// rows.
						if (!sLevel.equals("0")) {
							IPLMDictionaryPublicClassItf sT = null;
							try {
								// A failed lookup leaves sT null, and the row gets an empty cell.
								sT = mDico.getClass(context, sTypeUid);
							} catch (Exception e) {
							}
							if (sT != null) {
								String strType = sT.getName();
								StringBuffer sbSelectVal = new StringBuffer();

								String sFalse = DAuUtilities.getPackagesMngtStringResource(context,
										"emxPackagesManagement.BooleanFalse").toUpperCase();
								String sFalseSelected = "style=\"background:#FA5858\"";
								String sFalseSelectBox = "style=\"background:#FA5858;width:75px\"";
								String sFalseColor = "'#FBD8D8'";
								String sTrueColor = "'#C5FCC5'";
								String sTrue = DAuUtilities.getPackagesMngtStringResource(context,
										"emxPackagesManagement.BooleanTrue").toUpperCase();
								String sTrueSelected = "style=\"background:#00FF00\"";
								String sTrueSelectBox = "style=\"background:#00FF00;width:75px\"";
								String sTrueSelectedVal = "";
								String sFalseSelectedVal = "";

								String sSelColor = "";
								String sSelBox = "";

								// Fetch status from mxTNR
								String sInMxTNR = checkExistenceOfTypeInMxTNRFromAdmin(context, strType);

								if (null != sInMxTNR && sInMxTNR.equals("TRUE")) {
									sTrueSelectedVal = " selected=\"true\"";
									sSelBox = sTrueSelectBox;
									sSelColor = sTrueColor;
								} else {
									sFalseSelectedVal = " selected=\"true\"";
									sSelBox = sFalseSelectBox;
									sSelColor = sFalseColor;
								}

								String sName = strType + "Id";
								String sLabel = strType + "Combo";

								sbSelectVal.append("<select " + sSelBox + " id=\"" + sName + "\" name=\"" + sLabel
										+ "\" onchange=\"this.style.backgroundColor=" + sSelColor
										+ "\">");
								sbSelectVal.append("<option " + sFalseSelected + " value=\"" + sFalse + "\""
										+ sFalseSelectedVal + ">" + sFalse + "</option>");
								sbSelectVal.append("<option " + sTrueSelected + " value=\"" + sTrue + "\""
										+ sTrueSelectedVal + ">" + sTrue + "</option>");
								sbSelectVal.append("</select>");
								funcListElem = sbSelectVal.toString();
							} // end of if is Type
						} // end  of if top level 0

						vOutput.addElement(funcListElem);
					}
				}
			}
		}

		return vOutput;

	}

	/**
	 * This call-back method is responsible to list the name of each selected
	 * object
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public static Vector<String> getPackageOrTypeName(Context context, String[] args) throws Exception {

		Vector<String> vOutput = new Vector<String>();

		// unpacking args
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		// doing validation to check non empty of selected objects
		if ((null != objectList && objectList.size() > 0)
				&& (null != CustoConfigUniquenessKeyActivation.getDAuManager(context))) {
			Iterator itrTableRows = objectList.iterator();
			if (null != itrTableRows) {
				while (itrTableRows.hasNext()) {
					HashMap map = (HashMap) itrTableRows.next();
					if ((null != map) && !map.isEmpty()) {
						String sTypeUid = (String) map.get("name");
						vOutput.addElement(sTypeUid);

					}
				}
			}
		}

		return vOutput;

	}

	/**
	 * This call-back method is responsible to tell for each selected object
	 * whether it is a package or a type
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param args
	 *            packed program map holding the object list
	 * @throws Exception
	 *             If the operation fails
	 */
	public Vector<String> getPackageOrTypeInfo(Context context, String[] args) throws Exception {

		Vector<String> vOutput = new Vector<String>();

		// unpacking args
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		// doing validation to check non empty of selected objects
		if ((null != objectList && objectList.size() > 0)
				&& (null != CustoConfigUniquenessKeyActivation.getDAuManager(context))) {
			Iterator itrTableRows = objectList.iterator();
			if (null != itrTableRows) {
				while (itrTableRows.hasNext()) {
					HashMap map = (HashMap) itrTableRows.next();
					if ((null != map) && !map.isEmpty()) {
						String sTypeUid = null;
						String rowIsPackage = "";
						IPLMDictionaryPublicPackageItf sP = null;
						sTypeUid = (String) map.get("id");
						try {
							// Any id that does not resolve to a package, including on error, is
							// reported as "Type".
							sP = mDico.getPackage(context, sTypeUid);
						} catch (Exception e) {
						}
						if (sP != null) {
							rowIsPackage = "Package";
							vOutput.addElement(rowIsPackage);
						} else {
							rowIsPackage = "Type";
							vOutput.addElement(rowIsPackage);
						}

					}
				}
			}
		}

		return vOutput;

	}

	/**
	 * Returns list of public packages
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            args
	 * @return MapList
	 * @throws Exception
	 *             If the operation fails
	 */

	public MapList getIRPCPackagesList(Context context, String[] args) throws Exception {

		MapList mpList = new MapList();

		if (null != getDAuManager(context)) {

			ArrayList<String> packagesList = new ArrayList<String>();
			IPLMDictionaryPublicPackageItf sP = null;

			packagesList.addAll(mDico.getPackageNames(context));

			if (null != packagesList) {
				Iterator<String> iter = packagesList.iterator();
				if (null != iter) {
					while (iter.hasNext()) {
						String sPackageName = iter.next();
						sP = mDico.getPackage(context, sPackageName);
						if (null != sP) {
							String sCORE = sP.getCOREPrerequisite(context);
							// Only packages whose CORE prerequisite is "PLMCORE" are listed.
							if (sCORE != null && sCORE.equals("PLMCORE")) {
								int iPackageType = sP.getPackageType(context);
								String sCustoPrefix = sP.getPropertyValue(context, "IPLM.CustoPrefix");
								String sOut = "";
								try {
									sOut = MqlUtil.mqlCommand(context,
											"print pack $1 select custom dump;", false, sPackageName);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Whether a package is custom comes from the server's "custom"
								// flag. Anything other than "false" is handled as custom,
								// including "" after a failed query.
								if (sOut.equalsIgnoreCase("false")) {
									// non custom package
									int iCustomExp = sP.getCustomerExposition(context);
									String sNamePrefix = "";
									if (sCustoPrefix != null && !sCustoPrefix.isEmpty()) {
										sNamePrefix = removePrefix(sCustoPrefix, sPackageName);
									}
									sNamePrefix = "";
									sNamePrefix = removePrefix("VPLMpac/", sPackageName);
									// A non-custom package is listed only when its package type is
									// 2 and its customer exposition is 1.
									if (null != sNamePrefix && !sNamePrefix.isEmpty() && iPackageType == 2
											&& iCustomExp == 1) {
										HashMap<String, String> packMap = new HashMap<String, String>();
										// The id keeps the full package name so it can be looked
										// up again later; the name is the display form with
										// "VPLMpac/" removed.
										packMap.put("id", sPackageName);
										packMap.put("name", sNamePrefix);
										// Level 0 marks a package row, and the HTML and type
										// callbacks rely on this.
										packMap.put("level", String.valueOf(0));
										mpList.add(packMap);
									}
								} else {
									// custom packages
									String sDisco = sP.getPropertyValue(context, "Deployment");
									String sSpecial = sP.getPropertyValue(context, "Specialization");
									if (sDisco.equalsIgnoreCase(sSpecial) && sDisco.equalsIgnoreCase("false")) {
									}
									int iCustomExp = sP.getCustomerExposition(context);
									// remove prefix if exists
									String sNamePrefix = "";
									if (sCustoPrefix != null && !sCustoPrefix.isEmpty()) {
										sNamePrefix = removePrefix(sCustoPrefix, sPackageName);
									}
									sNamePrefix = "";
									sNamePrefix = removePrefix("VPLMpac/", sPackageName);
									if (null != sNamePrefix && !sNamePrefix.isEmpty() && iPackageType == 2
											&& iCustomExp == 1) {
										// A custom package must also have Deployment and
										// Specialization values that differ, ignoring case.
										if (!sDisco.equalsIgnoreCase(sSpecial)) {
											HashMap<String, String> packMap = new HashMap<String, String>();
											packMap.put("id", sPackageName);
											packMap.put("name", sNamePrefix);
											packMap.put("level", String.valueOf(0));
											mpList.add(packMap);

										}
									}
								}
							}
						}
					}
				}
			}
		}
		return mpList;
	}

	/**
	 * Returns list of non-abstract Types of a specific package (or sub-types of a
	 * specific type) whose TNR is removable
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            args
	 * @return MapList
	 * @throws Exception
	 *             If the operation fails
	 */

	public MapList getMxTNRTypesList(Context context, String[] args) throws Exception {

		MapList typesList = new MapList();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		String strPackageId = (String) programMap.get("objectId");


		CustoConfigUniquenessKeyActivation cTypeDataTNR = new CustoConfigUniquenessKeyActivation();
		// The TypeData class needs an outer instance. It starts empty, so every type reads as ""
		// until isTNRRemovable fills it in.
		TypeData tData = cTypeDataTNR.new TypeData();

		// Playaround AppName
		ArrayList<String> playAroundApp = new ArrayList<String>();
		// These two entries are passed to setContextApplication together, which returns the pair
		// that is used afterwards.
		playAroundApp.add("true");
		playAroundApp.add("");
		if (null != strPackageId && !strPackageId.isEmpty() && (null != getDAuManager(context))) {

			// Set Context Application if the context contains non null value
			playAroundApp = DAuUtilities.setContextApplication(context, playAroundApp);

			List<IPLMDictionaryPublicClassItf> classList = new ArrayList<IPLMDictionaryPublicClassItf>();

			// Get PackageItf
			IPLMDictionaryPublicPackageItf packageItf = this.mDico.getPackage(context, strPackageId);

			// The object id can name either a package or a type. For a package, its classes are
			// listed. For a type, its direct children are listed, and their removability comes
			// from the child-only overload.
			if (null != packageItf) {
				classList = packageItf.getClasses(context);
				tData = isTNRRemovable(context, packageItf);
			} else {
				// Get Parent Type Itf and its sub-children and so on
				IPLMDictionaryPublicClassItf classItf = this.mDico.getClass(context, strPackageId);
				if (null != classItf) {
					tData = isTNRRemovable(context, classItf);
					List<IPLMDictionaryPublicEntityItf> list = new ArrayList<IPLMDictionaryPublicEntityItf>();
					list.addAll(classItf.getChildren(context));
					Iterator<IPLMDictionaryPublicEntityItf> itr = list.iterator();
					while (itr.hasNext()) {
						IPLMDictionaryPublicEntityItf itf = itr.next();
						classList.add(this.mDico.getClass(context, itf.getName()));
					}
				}
			}

			if (null != classList) {
				Iterator<IPLMDictionaryPublicClassItf> itr = classList.iterator();
				if (null != itr) {
					while (itr.hasNext()) {
						IPLMDictionaryPublicClassItf typeItf = itr.next();
						if (null != typeItf) {
							String strName = typeItf.getName();
							String strPLMRemovable = tData.isTypeRemovable(strName);
							// Abstract types, and types whose removability is not "true",
							// including unrecorded ones, are left out.
							if (!typeItf.isAbstract(context) && strPLMRemovable.equals("true")) {
								String strCustoPrefix = typeItf.getParent(context)
										.getPropertyValue(context, "IPLM.CustoPrefix");
								if (null != strCustoPrefix && !strCustoPrefix.isEmpty()) {
									strName = removePrefix(strCustoPrefix, strName);
								}
								if (null != strName && !strName.isEmpty()) {
									HashMap<String, String> objectMap = new HashMap<String, String>();
									objectMap.put("id", strName);
									objectMap.put("name", strName);
									// Level "1" marks a type row, which getMxTNRTypeStatusHTML
									// turns into a select box.
									objectMap.put("level", "1");
									typesList.add(objectMap);
								}
							}
						}
					}
				}
			}
		}

		// Reset the context application if it was set before
		if (playAroundApp.get(0).equals("true")) {
			context.setApplication(playAroundApp.get(1));
		}
		return typesList;

	}

	/**
	 * Check if object is TNRRemovable = True
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            IPLMDictionaryPublicEntityItf
	 * @return TypeData
	 * @throws MatrixException
	 *             If the operation fails
	 */
	public static TypeData isTNRRemovable(Context context, IPLMDictionaryPublicEntityItf entityItf) throws MatrixException {

		// The inner TypeData class needs an enclosing instance. This constructor also loads the
		// dictionary as a side effect.
		CustoConfigUniquenessKeyActivation cTypeDataTNR = new CustoConfigUniquenessKeyActivation();
		TypeData tData = cTypeDataTNR.new TypeData();

		List<IPLMDictionaryPublicEntityItf> list = new ArrayList<IPLMDictionaryPublicEntityItf>();
		list.addAll(entityItf.getChildren(context));
		Iterator<IPLMDictionaryPublicEntityItf> itr = list.iterator();
		while (itr.hasNext()) {
			IPLMDictionaryPublicEntityItf itf = itr.next();
			String strClassName = itf.getName();
			// This overload looks only at the direct children of the entity and does not walk up
			// to their ancestors. A child is "true" unless its own properties mark it
			// non-removable.
			if (!tData.isTypeExist(strClassName)) {
				String tnrRemovable = itf.getPropertyValue(context, "TNRRemovable");
				String iplmUniqueName = itf.getPropertyValue(context, "IPML.UniqueNamingRule");
				// Either property on its own is enough to make the type non-removable. The
				// comparisons ignore case, so "FALSE" or "no" also count.
				if ((null != tnrRemovable && !tnrRemovable.isEmpty() && tnrRemovable.equalsIgnoreCase("false"))
						|| (null != iplmUniqueName && !iplmUniqueName.isEmpty()
								&& iplmUniqueName.equalsIgnoreCase("No"))) {
					tData.addType(strClassName, "false");
				} else {
					tData.addType(strClassName, "true");
				}
			}
		}

		return tData;
	}

	/**
	 * Check if object is TNRRemovable = True
	 *
	 *
	 * @param context
	 *            the eMatrix <code>Context</code> object
	 * @param -
	 *            IPLMDictionaryPublicPackageItf
	 * @return TypeData
	 * @throws MatrixException
	 *             If the operation fails
	 */
	public static TypeData isTNRRemovable(Context context, IPLMDictionaryPublicPackageItf packageItf) throws MatrixException {

		CustoConfigUniquenessKeyActivation cTypeDataTNR = new CustoConfigUniquenessKeyActivation();
		TypeData tData = cTypeDataTNR.new TypeData();

		List<IPLMDictionaryPublicClassItf> list = packageItf.getClasses(context);

		Iterator<IPLMDictionaryPublicClassItf> itr = list.iterator();
		while (itr.hasNext()) {
			IPLMDictionaryPublicEntityItf classItf = itr.next();
			IPLMDictionaryPublicEntityItf im = classItf;

			// walk up the parent chain; results are recorded for the starting class
			while (null != im) {
				String strClassName = im.getName();
				// This test uses the ancestor's name, but entries are keyed by starting classes.
				// An ancestor that is also a class of this package, and was handled earlier, is
				// therefore skipped instead of being re-evaluated, and the walk moves on to its
				// parent.
				if (!tData.isTypeExist(strClassName)) {
					String tnrRemovable = im.getPropertyValue(context, "TNRRemovable");
					String iplmUniqueName = im.getPropertyValue(context, "IPML.UniqueNamingRule");
					if ((null != tnrRemovable && !tnrRemovable.isEmpty() && tnrRemovable.equalsIgnoreCase("false"))
							|| (null != iplmUniqueName && !iplmUniqueName.isEmpty()
									&& iplmUniqueName.equalsIgnoreCase("No"))) {
						tData.addType(classItf.getName(), "false");
						// Setting im to null ends the walk for this class; the parent step below
						// is then skipped.
						im = null;
					} else if ("VPLMtyp/PLMCoreReference".equals(strClassName)
							|| "VPLMtyp/PLMCoreRepReference".equals(strClassName)
							|| "PLMCoreReference".equals(strClassName) || "PLMCoreRepReference".equals(strClassName)) {
						// A "true" result does not stop the walk. If a higher ancestor is
						// non-removable, a second "false" entry is added, but lookups keep
						// returning the first entry, which is "true".
						tData.addType(classItf.getName(), "true");
					}
				}
				if (null != im) {
					im = im.getParent(context);
				}
			}
		}

		return tData;
	}

	/**
	 * Returns pValue unchanged when it is null or does not start with the prefix; for example
	 * ("VPLMtyp/", "VPLMtyp/Part") gives "Part".
	 */
	public static String removePrefix(String pPrefix, String pValue) {

		String sOut = pValue;

		if (null != pValue && pValue.startsWith(pPrefix)) {
			int iLen = pPrefix.length();
			sOut = sOut.substring(iLen);
		}
		return sOut;
	}

	/**
	 * The context is not used. Callers treat a null manager as a reason to return an empty list.
	 */
	private static IDAuManager getDAuManager(Context pContext) throws Exception {
		return DAuManagerAccess.getDAuManager();
	}

	// TNR type data
	class TypeData {

		/**
		 * The two lists run in parallel: the value for names.get(i) is values.get(i). addType
		 * never replaces an entry, so if a name is added twice, isTypeRemovable returns the value
		 * that was added first, because indexOf finds the earliest match.
		 */
		private List<String> names = new ArrayList<>();
		private List<String> values = new ArrayList<>();

		public void addType(String name, String value) {
			this.names.add(name);
			this.values.add(value);
		}

		/**
		 * Returns "" for a name that was never recorded. Callers compare the result with "true",
		 * so an unrecorded type is treated as not removable.
		 */
		public String isTypeRemovable(String name) {
			if (this.names.contains(name)) {
				return this.values.get(this.names.indexOf(name));
			}
			return "";
		}

		public boolean isTypeExist(String name) {
			if (this.names.contains(name)) {
				return true;
			}

			return false;
		}

	}

}
