/*
 * Supplies the rows and column values for a packages-management UI built from table and
 * structure-browser program calls. The row producers (getCustoPackCloud, getMemberPackCloud,
 * getMemberPackChildrenCloud, getAttributesListCloud) read packages and their members from MQL and
 * the dictionary. The members are types, relations, interfaces, unique keys and attributes, and
 * each row is stored as a string map keyed by the private key constants. Column methods receive
 * those rows back as the packed "objectList" argument and turn one key per row into text, a
 * localized label or a small HTML fragment. Member and attribute rows carry an "id" of the form
 * Kind~Name~Package, which later calls split on "~" to find the selected item again. Access checks
 * return a Boolean, and the uniqueness-key methods delegate to a new helper object on each call.
 */
import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryPackagesMngtModelUI.CustoConfigUniquenessKeyActivation;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicEntityItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicInterfaceItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicRelationClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicUniqueKeyItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicVolatileItf;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkLicenseUtil;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

/**
 * All methods are static and keep no state between calls. Rows pass from one call to the next only
 * through the maps the UI framework hands back, so the key constants below are the contract
 * between the row producers and the column readers.
 */
public class emxPackagesMngtProgram_mxJPO
{
	/**
	 * Keys of the package rows built by getCustoPackCloud; the package column methods read them
	 * back, one key per column.
	 */
	private static final String keyParentPack = "parentPack";
	private static final String keyDescripPack = "descripPack";
	private static final String keyPrefixPack = "prefixPack";
	private static final String keyDatePack = "datePack";
	private static final String keyTypePack = "typePack";

	/**
	 * Package kinds stored under keyTypePack; getCustoPackCloud picks one from the value of the
	 * Specialization or Deployment property.
	 */
	private static final String valueTypePackSpe = "Specialization";
	private static final String valueTypePackDep = "Deployment";

	/**
	 * Keys of member rows built by getMemberPackCloud and getMemberPackChildrenCloud.
	 * keyHasChildren is only ever written with "false", for members without children; rows that do
	 * have children leave the key absent.
	 */
	private static final String keyMemberName = "memberName";
	private static final String keyMemberTypeOf = "memberTypeOf";
	private static final String keyMemberDescrip = "memberDescrip";
	private static final String keyMemberDerived = "memberDerived";
	private static final String keyMemberScope = "memberScope";
	private static final String keyMemberNbAttr = "memberNbAttr";
	private static final String keyMemberDeprecated = "memberDeprecated";
	private static final String keyMemberAbstract = "memberAbstract";
	private static final String keyMemberNbRef = "memberNbRef";
	private static final String keyMemberInterfaceType = "memberInterfaceType";
	private static final String keyHasChildren = "hasChildren";

	/**
	 * Member kinds, stored under keyMemberTypeOf and used as the first part of the
	 * Kind~Name~Package id. getMemberPackChildrenCloud and getAttributesListCloud compare that
	 * part against these exact strings.
	 */
	private static final String valueMemberIsType = "Type";
	private static final String valueMemberIsRelation = "Relation";
	private static final String valueMemberIsInterface = "Interface";
	private static final String valueMemberIsUniquekey = "Uniquekey";
	
	/**
	 * Interface sub-kinds stored under keyMemberInterfaceType; getMemberTypeOfCloud maps each one
	 * to its own label.
	 */
	private static final String valueMemberCustomerInterface = "CustomerInterface";
	private static final String valueMemberDeploymentInterface = "DeploymentInterface";
	private static final String valueMemberSpecializationInterface = "SpecializationInterface";	

	/**
	 * Keys of attribute rows built by getAttributesListCloud. Simple attribute rows fill most of
	 * these keys, while volatile rows fill only some of them.
	 */
	private static final String keyAttrName = "attrName";
	private static final String keyAttrNature = "attrNature";
	private static final String keyAttrType = "attrType";
	private static final String keyAttrMaxLength = "attrMaxLength";
	private static final String keyAttrDefaultValue = "attrDefaultValue";
	private static final String keyAttrMultiValued = "attrMultiValued";
	private static final String keyAttrUserAccess = "attrUserAccess";
	private static final String keyAttrResetOnCloning = "attrResetOnCloning";
	private static final String keyAttrResetOnRevision = "attrResetOnRevision";
	private static final String keyAttrIndexation = "attrIndexation";
	private static final String keyAttrV6Exportable = "attrV6Exportable";
	private static final String keyAttrDim = "attrDimension";
	private static final String keyAttrPreferredUnit = "attrpreferedUnit";
	private static final String keyAttrDeprecated = "attrDeprecated";
	private static final String keyAttrRangeValue = "attrRangeValue";
	private static final String keyAttrNbObjects = "attrNbObjects";

	/**
	 * Attribute natures, plus the type marker that replaces the primitive type whenever an
	 * attribute has a non-empty dimension; getAttributeTypeCloud matches that marker ignoring
	 * case.
	 */
	private static final String valueAttrNatureSimple = "simple";
	private static final String valueAttrNatureVolatile = "volatile";
	private static final String valueAttrTypDim = "Dimension";


	// ---------------------------------------------------------------------
	// [ Getters / Setters ]
	// ---------------------------------------------------------------------
	
	private static IDAuManager getDAuManager(Context context) throws Exception {
		// The context argument is not passed on; the manager comes from the shared access point.
		return DAuManagerAccess.getDAuManager();
	}

	// ---------------------------------------------------------------------
	// [ Section JPO ]
	// ---------------------------------------------------------------------
	/**
	 * Constructor of the class.
	 *
	 * @param context
	 *            the context for the request
	 * @param args
	 *            holds no arguments
	 * @exception Exception
	 *                if the operation fails
	 */

	public emxPackagesMngtProgram_mxJPO(Context context, String[] args) throws Exception {
	}


	// ---------------------------------------------------------------------
	// [ Section CATALOG ]
	// ---------------------------------------------------------------------
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getCustoPackCloud(Context context, String[] args) throws Exception {
		// Lists the custom packages flagged as specialization or deployment packages, then prints
		// the details of each one and returns one row per package.
		IDAuManager pDAuManager = getDAuManager(context);
		MapList toReturn = new MapList();

		// $1 and $2 are bound from requestArgs, so the where clause, quotes included, travels as
		// one value instead of being pasted into the command text.
		String request = "list package $1 where $2 ;";
		String where = "custom && " +
				"property[Specialization].value==\"Yes\" || property[Specialization].value==\"TRUE\" ||  " +
				"property[Deployment].value==\"Yes\" || property[Deployment].value==\"TRUE\"";
		List<String> requestArgs = new ArrayList<>();
		requestArgs.add("*");
		requestArgs.add(where);
		String result = MqlUtil.mqlCommand(context,request,requestArgs);

		// An empty result means no package matched; splitting it would give a single empty name,
		// so the loop is skipped. Otherwise each output line holds one package name.
		if (result.isEmpty()==false) {
			String[] listPack = result.split("\\n");
			for (int i=0;i<listPack.length;i++) {
				// id and name both hold the package name; getPackageNameCloud shows id, and
				// getMemberPackCloud later receives it as objectId.
				Map<String,String> infos = new HashMap<>();
				infos.put("id", listPack[i]);
				infos.put("name", listPack[i]);

				// Only names the dictionary manager reports as qualified get details and a row;
				// for any other name the started map is dropped.
				if (pDAuManager.isQualifiedPackageName(listPack[i]) == true) {
					// The package name and four property selectors fill $1 to $5 of the print
					// command, which also selects usespackage and description.
					String[] attributes = {listPack[i],
						"property[IPML.CustoPrefix].value",
						"property[IPML.LastModified].value",
						"property[Specialization].value",
						"property[Deployment].value"};
					// Each output line holds one selectable followed by " = " and its value;
					// splitting on newlines gives one entry per line, which the branches below
					// recognise by substring.
					String[] res = MQLCommand.exec(context,"print package $1 select usespackage description  $2 $3 $4 $5 ;",attributes).split("\\n");

					String parent,desc,prefix,date,type;
					// All five fields start empty, so a package without a given line still gets an
					// empty string rather than null in its row.
					parent=desc=prefix=date=type="";

					for (int y=0;y<res.length;y++) {
						// A package can use several parents: each usespackage line appends its
						// value, separated by " - ". For example, lines ending "= A" and "= B"
						// give "A - B". substring(pos+2) skips the '=' and the space after it.
						if (res[y].contains("usespackage")) {
							if (parent.isEmpty()==false) {
								parent += " - ";
							}
							int posIndex = res[y].lastIndexOf("=");
							String value = res[y].substring(posIndex+2);
							parent += value;
						} else if (res[y].contains("description")) {
							int posIndex = res[y].indexOf("=");
							String value = res[y].substring(posIndex+2);
							desc = value;
						} else if (res[y].contains("property[IPML.CustoPrefix].value")) {
							int posIndex = res[y].lastIndexOf("=");
							String value = res[y].substring(posIndex+2);
							prefix = value;
						} else if (res[y].contains("property[IPML.LastModified].value")) {
							int posIndex = res[y].lastIndexOf("=");
							String value = res[y].substring(posIndex+2);
							Date _date = new Date(Long.parseLong(value));
							SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
							date = formatter.format(_date);
						} else if (res[y].contains("property[Specialization].value = Yes") || res[y].contains("property[Specialization].value = True") || res[y].contains("property[Specialization].value = TRUE")) {
							type = valueTypePackSpe;
						} else if (res[y].contains("property[Deployment].value = Yes") || res[y].contains("property[Deployment].value = True") || res[y].contains("property[Deployment].value = TRUE")) {
							type = valueTypePackDep;
						}
					}

					// Every qualified package gets all five keys, so its row never lacks one of
					// the package columns.
					infos.put(keyParentPack, parent);
					infos.put(keyDescripPack, desc);
					infos.put(keyPrefixPack, prefix);
					infos.put(keyDatePack, date);
					infos.put(keyTypePack, type);
					toReturn.add(infos);
				}
			}
		}
		return toReturn;
	}

	/**
	 * Name column: the id of each row, in list order, with one entry per non-null row of the rows
	 * getCustoPackCloud built.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getPackageNameCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		// A missing objectList key or an empty list gives an empty column; every column method
		// below starts with this same check.
		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get("id"));
			}
		}

		return columnVals;
	}

	/**
	 * Parent-packages column: the usespackage values already joined with " - ".
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getParentPackageCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyParentPack));
			}
		}

		return columnVals;
	}

	/**
	 * Prefix column: the IPML.CustoPrefix value, or an empty string when the print output had no
	 * such line.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getPackagePrefixCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyPrefixPack));
			}
		}

		return columnVals;
	}

	/**
	 * Description column, taken from the description line of the print output.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getPackageCommentCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyDescripPack));
			}
		}

		return columnVals;
	}

	/**
	 * Date column, holding the text that getCustoPackCloud already formatted.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getPackageImportedDateCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyDatePack));
			}
		}

		return columnVals;
	}

	/**
	 * Package-kind column: Specialization, Deployment or empty. It shows the raw constant, not a
	 * localized label.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getTypeOfPackageCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyTypePack));
			}
		}

		return columnVals;
	}

	// ---------------------------------------------------------------------
	// [ Section STRUCTURE ]
	// ---------------------------------------------------------------------
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getMemberPackCloud(Context context, String[] args) throws Exception {
		// Builds the top level of a package's member tree: its types, relations, interfaces and
		// unique keys, in that order. objectId is the package name from a getCustoPackCloud row.
		// Rows get level "0", and their children are fetched later by getMemberPackChildrenCloud
		// from the row id.
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList toReturn = new MapList();
		String objectId = (String)programMap.get("objectId");

		// The returned package is the source of every member list below; true is passed as the
		// third argument of getPackage.
		IPLMDictionaryPublicPackageItf pkg = new IPLMDictionaryPublicFactory().getDictionary().getPackage(context,objectId,true);

		{/** Types*/
			List<IPLMDictionaryPublicClassItf> ioListClasse = pkg.getClasses(context);

			for (int i=0;i<ioListClasse.size();i++) {
				IPLMDictionaryPublicClassItf ioClasse = ioListClasse.get(i);
				// A class is listed only if its parent lives in another package, so the roots of
				// this package's hierarchies appear at top level. For example, A derived from an
				// outside type is listed, while B derived from A in the same package appears only
				// when A is expanded.
				if(ioClasse.getParent(context).getPackageName(context).equals(objectId) == false) {
					Map<String,String> infos = new HashMap<>();
					// The id Type~Name~Package is split on "~" by getMemberPackChildrenCloud and
					// getAttributesListCloud to find this class again.
					infos.put("id", valueMemberIsType + "~" + ioClasse.getName() + "~" + pkg.getName());
					infos.put("level","0");

					infos.put(keyMemberName,ioClasse.getName());
					infos.put(keyMemberTypeOf,valueMemberIsType);
					infos.put(keyMemberDescrip,"");
					infos.put(keyMemberDerived,ioClasse.getParent(context).getName());
					infos.put(keyMemberScope, "");
					// The attribute count adds volatiles to attributes, both fetched with false as
					// the second argument.
					infos.put(keyMemberNbAttr,Integer.toString(ioClasse.getAttributes(context,false).size() + ioClasse.getVolatiles(context,false).size()));
					infos.put(keyMemberDeprecated,ioClasse.getPropertyValue(context,"IPML.Deprecated"));
					infos.put(keyMemberAbstract,Boolean.toString(ioClasse.isAbstract(context)));

					// The object count comes from one MQL count query per listed class.
					infos.put(keyMemberNbRef, getNbObjectOfType(context, ioClasse.getName()));
					// keyHasChildren is set only to "false"; its absence marks a row that has
					// children to expand.
					if(ioClasse.getChildren(context).isEmpty()) {
						infos.put(keyHasChildren,"false");
					}
					toReturn.add(infos);
				}
			}
		}
		{/** Relations */
			List<IPLMDictionaryPublicRelationClassItf> ioListRelation = pkg.getRelationClasses(context);

			for (int i=0;i<ioListRelation.size();i++) {
				IPLMDictionaryPublicRelationClassItf ioRelation = ioListRelation.get(i);
				// Relations use the same root filter as types: only those whose parent is in
				// another package are listed here.
				if(ioRelation.getParent(context).getPackageName(context).equals(objectId) == false) {
					Map<String,String> infos = new HashMap<>();
					infos.put("id", valueMemberIsRelation + "~" + ioRelation.getName() + "~" + pkg.getName());
					infos.put("level","0");
					infos.put(keyMemberName,ioRelation.getName());
					infos.put(keyMemberTypeOf,valueMemberIsRelation);
					infos.put(keyMemberDescrip,"");
					infos.put(keyMemberDerived,ioRelation.getParent(context).getName());
					infos.put(keyMemberScope, "");
					infos.put(keyMemberNbAttr,Integer.toString(ioRelation.getAttributes(context,false).size() + ioRelation.getVolatiles(context,false).size()));
					infos.put(keyMemberDeprecated,ioRelation.getPropertyValue(context,"IPML.Deprecated"));
					infos.put(keyMemberAbstract,Boolean.toString(ioRelation.isAbstract(context)));
					// Counts the connections of this relationship type.
					infos.put(keyMemberNbRef, getNbObjectOfRelation(context, ioRelation.getName()));
					if(ioRelation.getChildren(context).isEmpty()) {
						infos.put(keyHasChildren,"false");
					}
					toReturn.add(infos);
				}
			}
		}
		{/** Interfaces*/
			List<IPLMDictionaryPublicInterfaceItf> ioListInterface = pkg.getInterfaces(context);

			// drop the generated volatile interfaces
			for (int i=0;i<ioListInterface.size();i++) {
				
				// Generated volatile interfaces are dropped first, and both a name ending in
				// _VolatileItf and an IsVolatile property equal to Yes are needed. After
				// remove(i), i-- makes the loop test the element that slid into slot i. For
				// example, [A, B_VolatileItf, C] removes B at i=1 and then tests C at i=1.
				String interfaceVolatile = ioListInterface.get(i).getName();
				String volatileValue = ioListInterface.get(i).getPropertyValue(context, "IsVolatile");
				if((interfaceVolatile != null) && (interfaceVolatile.endsWith("_VolatileItf")) && (volatileValue != null) && (volatileValue.equals("Yes"))) {
					ioListInterface.remove(i);
					i--;
				}
			}
			for (int i=0;i<ioListInterface.size();i++) {
				IPLMDictionaryPublicInterfaceItf ioInterface = ioListInterface.get(i);
				IPLMDictionaryPublicEntityItf parent = ioInterface.getParent(context);
				// Interfaces without a parent are always kept, and the short-circuit || keeps
				// getPackageName from being called on a null parent. Otherwise the same root
				// filter as for types applies.
				if(parent == null || ioListInterface.get(i).getParent(context).getPackageName(context).equals(objectId) == false) {
					Map<String,String> infos = new HashMap<>();
					infos.put("id", valueMemberIsInterface + "~" + ioListInterface.get(i).getName() + "~" + pkg.getName());
					infos.put("level","0");
					infos.put(keyMemberName,ioListInterface.get(i).getName());
					infos.put(keyMemberTypeOf,valueMemberIsInterface);
					infos.put(keyMemberDescrip,"");
					if (parent != null){
						infos.put(keyMemberDerived,ioListInterface.get(i).getParent(context).getName());
					}else{
						infos.put(keyMemberDerived,"");
					}
					// The sub-kind is tested as customer, then deployment, then specialization,
					// and the first true test wins. An interface that is none of these gets no
					// keyMemberInterfaceType.
					if(ioListInterface.get(i).isCustomerInterface(context)) {				
						infos.put(keyMemberInterfaceType,valueMemberCustomerInterface);
					} else if (ioListInterface.get(i).isDeploymentInterface(context)) {
						infos.put(keyMemberInterfaceType,valueMemberDeploymentInterface);
					} else if (ioListInterface.get(i).isSpecializationInterface(context)) {
						infos.put(keyMemberInterfaceType,valueMemberSpecializationInterface);
						
					}
					
					// The scope lists the names of the types and then of the instances the
					// interface applies to, each followed by "|", for example "Part|Link|";
					// getMemberScopeCloud splits it back.
					List<IPLMDictionaryPublicEntityItf> ioListScope = new ArrayList<>();
					ioListScope.addAll(ioListInterface.get(i).getTypes(context));
					ioListScope.addAll(ioListInterface.get(i).getInstances(context));

					String scopeVal = "";
					for (int y=0;y<ioListScope.size();y++) {
						IPLMDictionaryPublicEntityItf ioType =  ioListScope.get(y);
						scopeVal += ioType.getName() + "|";
					}				
					infos.put(keyMemberScope, scopeVal);
					
					
					// Unlike the type and relation rows, this count takes only attributes, not
					// volatiles.
					infos.put(keyMemberNbAttr,Integer.toString(ioInterface.getAttributes(context,false).size()));
					infos.put(keyMemberDeprecated,ioListInterface.get(i).getPropertyValue(context,"IPML.Deprecated"));
					infos.put(keyMemberAbstract,Boolean.toString(ioListInterface.get(i).isAbstract(context)));
					infos.put(keyMemberNbRef, getNbObjectOfInterface(context, ioListInterface.get(i).getName()));
					if(ioInterface.getChildren(context).isEmpty()) {
						infos.put(keyHasChildren,"false");
					}
					
					toReturn.add(infos);
				}
			}
		}
		{/** Unique Key*/
			// Unique keys have no hierarchy, so there is no root filter here, and their rows get
			// no level, abstract flag, object count or hasChildren key.
			List<IPLMDictionaryPublicUniqueKeyItf> ioListKey = pkg.getUniqueKeys(context);

			for (int i=0;i<ioListKey.size();i++) {
				Map<String,String> infos = new HashMap<>();
				infos.put("id", valueMemberIsUniquekey + "~" + ioListKey.get(i).getName() + "~" + pkg.getName());
				infos.put(keyMemberName,ioListKey.get(i).getName());
				infos.put(keyMemberTypeOf,valueMemberIsUniquekey);
				infos.put(keyMemberDescrip,"");
				infos.put(keyMemberDerived,"");

				// A key may be bound to a class, a relationship type and an interface. Null ones
				// are skipped, so a key on a class alone gives "ClassName|".
				List<IPLMDictionaryPublicEntityItf> ioListScope = new ArrayList<>();
				ioListScope.add(ioListKey.get(i).getClasse(context));
				ioListScope.add(ioListKey.get(i).getRelationshipType(context));
				ioListScope.add(ioListKey.get(i).getInterface(context));

				String scopeVal = "";
				for (int y=0;y<ioListScope.size();y++) {
					if (ioListScope.get(y)!=null) {
						IPLMDictionaryPublicEntityItf ioType =  ioListScope.get(y);
						scopeVal += ioType.getName() + "|";
					}	
				}

				infos.put(keyMemberScope, scopeVal);
				// For a key, the attribute column shows the number of its key items.
				infos.put(keyMemberNbAttr,Integer.toString(ioListKey.get(i).getUniqueKeyItems(context).size()));
				infos.put(keyMemberDeprecated,"");

				toReturn.add(infos);
			}
		}

		return toReturn;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getMemberPackChildrenCloud(Context context, String[] args) throws Exception {
		// Expands one member row. objectId is the row's Kind~Name~Package id, and the direct
		// children of that type, relation or interface become rows with level "2". Those rows
		// reuse the parent's package name in their ids, so they can be expanded in turn.
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList toReturn = new MapList();
		String objectId = (String)programMap.get("objectId");

		IPLMDictionaryPublicItf dictionary = new IPLMDictionaryPublicFactory().getDictionary();

		// A package name has no "~", so split gives one part and nothing is returned. Unique-key
		// ids pass this check but match no branch below, so they also return nothing.
		String[] info = objectId.split("\\~");
		if (info.length>1) {
			String type = info[0];
			String name = info[1];
			String packName = info[2];

			try{
				if (type.equals(valueMemberIsType)) {
					// The class is looked up by name across the dictionary, with true as the third
					// argument; null means no such class and gives no rows.
					IPLMDictionaryPublicClassItf ioClass = dictionary.getClass(context, name,true);

					if (ioClass!=null) {
						List<IPLMDictionaryPublicEntityItf> ioListChildren = ioClass.getChildren(context);

						for (int j=0; j<ioListChildren.size(); j++) {
							IPLMDictionaryPublicEntityItf ioChildrenType = ioListChildren.get(j);
							Map<String,String> infos = new HashMap<>();
							// Child rows carry the same keys as top-level type rows, and the
							// attribute count again adds volatiles.
							infos.put("id", valueMemberIsType + "~" + ioChildrenType.getName() + "~" + packName);
							infos.put("level","2");

							infos.put(keyMemberName,ioChildrenType.getName());
							infos.put(keyMemberTypeOf,valueMemberIsType);
							infos.put(keyMemberDescrip,"");
							infos.put(keyMemberDerived,ioChildrenType.getParent(context).getName());
							infos.put(keyMemberScope, "");
							infos.put(keyMemberNbAttr,Integer.toString(ioChildrenType.getAttributes(context,false).size() + ioChildrenType.getVolatiles(context,false).size()));
							infos.put(keyMemberDeprecated,ioChildrenType.getPropertyValue(context,"IPML.Deprecated"));
							infos.put(keyMemberAbstract,Boolean.toString(ioChildrenType.isAbstract(context)));
							infos.put(keyMemberNbRef, getNbObjectOfType(context, ioChildrenType.getName()));
							if(ioChildrenType.getChildren(context).isEmpty()) {
								infos.put(keyHasChildren,"false");
							}
							toReturn.add(infos);
						}
					}
				}else if (type.equals(valueMemberIsRelation)) {
					// Relation children are built the same way, counting connections for each
					// child.
					IPLMDictionaryPublicRelationClassItf ioRel = dictionary.getRelationClass(context, name,true);
					if (ioRel!=null) {
						List<IPLMDictionaryPublicEntityItf> ioListChildren = ioRel.getChildren(context);
						for (int j=0; j<ioListChildren.size(); j++) {
							IPLMDictionaryPublicEntityItf ioChildrenRel = ioListChildren.get(j);
							Map<String,String> infos = new HashMap<>();
							infos.put("id", valueMemberIsRelation + "~" + ioChildrenRel.getName() + "~" + packName);
							infos.put("level","2");
							infos.put(keyMemberName,ioChildrenRel.getName());
							infos.put(keyMemberTypeOf,valueMemberIsRelation);
							infos.put(keyMemberDescrip,"");
							infos.put(keyMemberDerived,ioChildrenRel.getParent(context).getName());
							infos.put(keyMemberScope, "");
							infos.put(keyMemberNbAttr,Integer.toString(ioChildrenRel.getAttributes(context,false).size() + ioChildrenRel.getVolatiles(context,false).size()));
							infos.put(keyMemberDeprecated,ioChildrenRel.getPropertyValue(context,"IPML.Deprecated"));
							infos.put(keyMemberAbstract,Boolean.toString(ioChildrenRel.isAbstract(context)));
							infos.put(keyMemberNbRef, getNbObjectOfRelation(context, ioChildrenRel.getName()));
							if(ioChildrenRel.getChildren(context).isEmpty()) {
								infos.put(keyHasChildren,"false");
							}
							toReturn.add(infos);
						}
					}
				}else if (type.equals(valueMemberIsInterface)) {
					// Interface children come back as generic entities, so each one is looked up
					// again as an interface to ask for its sub-kind and its scope.
					IPLMDictionaryPublicInterfaceItf ioInterface = dictionary.getInterface(context, name, true);
					if (ioInterface !=null) {
						List<IPLMDictionaryPublicEntityItf> ioListChildren = ioInterface.getChildren(context);
						for (int j=0; j<ioListChildren.size(); j++) {
							IPLMDictionaryPublicEntityItf ioChildrenInterface = ioListChildren.get(j);
							IPLMDictionaryPublicInterfaceItf ioChildrenInterfaceType = dictionary.getInterface(context, ioChildrenInterface.getName(),true);
							Map<String,String> infos = new HashMap<>();
							infos.put("id", valueMemberIsInterface + "~" + ioChildrenInterface.getName() + "~" + packName);
							infos.put("level","2");
							infos.put(keyMemberName,ioChildrenInterface.getName());
							infos.put(keyMemberTypeOf,valueMemberIsInterface);						    
						    // Here the sub-kind order is customer, then specialization, then
						    // deployment.
						    if(ioChildrenInterfaceType.isCustomerInterface(context)) {				
						    	infos.put(keyMemberInterfaceType,valueMemberCustomerInterface);
						    } else if (ioChildrenInterfaceType.isSpecializationInterface(context)) {
						    	infos.put(keyMemberInterfaceType,valueMemberSpecializationInterface);
						    } else if (ioChildrenInterfaceType.isDeploymentInterface(context)) {
						    	infos.put(keyMemberInterfaceType,valueMemberDeploymentInterface);
						    }
							infos.put(keyMemberDescrip,"");
							infos.put(keyMemberDerived,ioChildrenInterface.getParent(context).getName());
							
							List<IPLMDictionaryPublicEntityItf> ioListScope = new ArrayList<>();
							ioListScope.addAll(ioChildrenInterfaceType.getTypes(context));
							ioListScope.addAll(ioChildrenInterfaceType.getInstances(context));

							String scopeVal = "";
							for (int y=0;y<ioListScope.size();y++) {
								IPLMDictionaryPublicEntityItf ioType =  ioListScope.get(y);
								scopeVal += ioType.getName() + "|";
							}				
							infos.put(keyMemberScope, scopeVal);


							// Child interfaces count volatiles as well as attributes, unlike the
							// top-level interface rows.
							infos.put(keyMemberNbAttr,Integer.toString(ioChildrenInterface.getAttributes(context,false).size() + ioChildrenInterface.getVolatiles(context,false).size()));
							infos.put(keyMemberDeprecated,ioChildrenInterface.getPropertyValue(context,"IPML.Deprecated"));
							infos.put(keyMemberAbstract,Boolean.toString(ioChildrenInterface.isAbstract(context)));
							infos.put(keyMemberNbRef, getNbObjectOfInterface(context, ioChildrenInterface.getName()));
							if(ioChildrenInterface.getChildren(context).isEmpty()) {
								infos.put(keyHasChildren,"false");
							}
							toReturn.add(infos);
						}
					}
				}
			} catch(MatrixException e) {
				// A MatrixException from the dictionary is printed and swallowed, and the rows
				// built before it are still returned.
				e.printStackTrace();
			}
		}
		return toReturn;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberNameCloud(Context context, String[] args) throws Exception {
		// Name column: wraps each name in a span whose TITLE lists its translation for each
		// exported language as "lg: value|", for example TITLE="en: X|fr: Y|". The page's
		// nlsDisplay script is called on mouseover.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String name = (String)member.get(keyMemberName);
				String type = (String)member.get(keyMemberTypeOf);

				// The span id and the visible text are both the member name.
				String htmlVal = "<span id=\""+name+"\" onmouseover=\"javascript:nlsDisplay(this); \" TITLE=\"";

				// The language list is read again for every row, inside the loop.
				ArrayList<String> supportedLangList = (ArrayList<String>) new IPLMDictionaryPublicFactory().getDictionary().getResourcesUpdater(context).getExportPropertiesLanguages(context);

				for (String lg : supportedLangList){
					String nlsValue = EnoviaResourceBundle.getAdminI18NString(context, type, name, lg);
					// A lookup result containing "emxFramework" is treated as having no
					// translation and is shown as empty text.
					if (nlsValue.contains("emxFramework")){
						nlsValue = "";
					}

					// The translation is HTML-escaped before it goes into the TITLE attribute.
					nlsValue = DAuUtilities.escapeToHTML(nlsValue);
					htmlVal += lg+": "+nlsValue+"|";	
				}
				htmlVal += "\">"+name+"</span>";	

				columnVals.add(htmlVal);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberAttrNbCloud(Context context, String[] args) throws Exception {
		// Attribute-count column, holding the value the member builders stored.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyMemberNbAttr));
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberCommentCloud(Context context, String[] args) throws Exception {
		// Description column; every member builder stores an empty string here.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyMemberDescrip));
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberTypeOfCloud(Context context, String[] args) throws Exception {
		// Kind column: maps the stored kind to a localized label.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String type = (String)member.get(keyMemberTypeOf);

				// Relation rows show the Instance label, and unique keys show the uniqueness-key
				// label. A kind not listed here is shown as stored.
				if (type.equals(valueMemberIsType)) {
					type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.Type");
				} else if (type.equals(valueMemberIsRelation)) {
					type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.Instance");
				} else if (type.equals(valueMemberIsInterface)) {
					// Interface rows are labelled by their sub-kind; a sub-kind other than the
					// three leaves the raw kind Interface.
					String interfaceType = (String)member.get(keyMemberInterfaceType);					
					if (interfaceType.equals(valueMemberCustomerInterface)) {
						type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.CustomerExt");
					} else if (interfaceType.equals(valueMemberDeploymentInterface)){
						type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.DeploymentExt");
					} else if (interfaceType.equals(valueMemberSpecializationInterface)){
						type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.SpecializationExt");					
					}
				} else if (type.equals(valueMemberIsUniquekey)){
					type = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.UniquenessKey");
				}

				columnVals.add(type);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberDerivedCloud(Context context, String[] args) throws Exception {
		// Parent-name column; it is empty for unique keys and for interfaces without a parent.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyMemberDerived));
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberScopeCloud(Context context, String[] args) throws Exception {
		// Scope column: a single value is shown as plain text, and several values are shown as a
		// select.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){

				// String.split drops trailing empty strings. So "Part|" gives one element shown as
				// text, "Part|Link|" gives two shown as a select, and an empty scope gives [""]
				// and shows empty text.
				String[] scopeVals = ((String)member.get(keyMemberScope)).split("\\|");

				if (scopeVals!=null && scopeVals.length==1) {
					columnVals.add(scopeVals[0]);
				} else if (scopeVals!=null && scopeVals.length>= 1) {
					String htmlVal = "<select>";
					for (int i=0; i<scopeVals.length;i++) {
						htmlVal += "<option value=\""+scopeVals[i]+"\">" + scopeVals[i] + "</option>";

					}
					htmlVal += "</select>";
					columnVals.add(htmlVal);
				}
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberDeprecatedCloud(Context context, String[] args) throws Exception {
		// The Yes and No labels are read once per call, before the rows.
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.Yes");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.No");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyMemberDeprecated);
				// The comparison ignores case, so YES and no both map. Other values are shown
				// unchanged, and a missing property counts as No.
				if (s!=null) {
					if (s.toLowerCase().equals("yes")) { s= stringYes;} else if (s.toLowerCase().equals("no")) { s= stringNo;}
				} else {
					s = stringNo;
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberAbstractCloud(Context context, String[] args) throws Exception {

		// The Yes and No labels are read once per call, before the rows.
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.Yes");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.No");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyMemberAbstract);
				// The value was stored by Boolean.toString, so true and false map to Yes and No.
				// Unique-key rows have no value and show empty text.
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s = stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getMemberNLSValueCloud(Context context, String[] args) throws Exception {
		// Translation column: a select with one option per code in a fixed list of seven
		// languages. Each option reads "code : translation", for example <option value="en">en :
		// X</option>.
		String noValue = "";

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		// Unlike getMemberNameCloud, the language list here is fixed in code rather than read from
		// the dictionary.
		ArrayList<String> langList = new ArrayList<>();
		langList.add("en");
		langList.add("fr");
		langList.add("de");
		langList.add("ja");
		langList.add("it");
		langList.add("es");
		langList.add("zh-cn");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String type = (String)member.get(keyMemberTypeOf);
				String name =  (String)member.get(keyMemberName);
				String htmlVal = "<select>";

				for (int i=0; i<langList.size(); i++) {
					String nlsValue = EnoviaResourceBundle.getAdminI18NString(context, type, name, langList.get(i));
					String toWrite = "";
					// A result containing "emxFramework" counts as untranslated and shows noValue,
					// an empty string.
					if (!nlsValue.contains("emxFramework")){
						toWrite = nlsValue;
					}else{
						toWrite = noValue;
					}
					htmlVal += "<option value=\""+langList.get(i)+"\">" + langList.get(i) + " : " + toWrite + "</option>";
				}
				htmlVal += "</select>";

				columnVals.add(htmlVal);
			}
		}

		return columnVals;
	}


	// ---------------------------------------------------------------------
	// [ Section ATTRIBUTES ]
	// ---------------------------------------------------------------------
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getAttributesListCloud(Context context, String[] args) throws Exception {
		// Lists the attributes of the member whose Kind~Name~Package id arrives as objectId: first
		// one row per simple attribute, then one per volatile. Unique keys give their constrained
		// attributes and no volatiles.
		MapList toReturn = new MapList();

		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		String value = (String)programMap.get("objectId");

		String[] info = value.split("\\~");
		if (info.length>1) {
			// Object count of the owner, repeated on every simple attribute row; it stays empty
			// for relations and unique keys.
			String nbInstances = "";
			String type = info[0];
			String name = info[1];
			String pack = info[2];

			IPLMDictionaryPublicItf dictionary = new IPLMDictionaryPublicFactory().getDictionary();
			// The package's IPML.CustoPrefix is later stripped from each attribute name to build
			// the first half of the row id.
			String prefix = dictionary.getPackage(context,pack).getPropertyValue(context, "IPML.CustoPrefix");

			// Both lists start empty, so an unknown kind, a missing item or a caught
			// MatrixException still reaches the loops and simply gives fewer rows.
			List<IPLMDictionaryPublicAttributeItf> ioListAttr = new ArrayList<>();
			List<IPLMDictionaryPublicVolatileItf> ioListVolatile = new ArrayList<>();

			try{
				if (type.equals(valueMemberIsType)) {
					IPLMDictionaryPublicClassItf ioClass =  dictionary.getClass(context, name,true);

					if (ioClass!=null) {
						ioListAttr = ioClass.getAttributes(context,false);						
						ioListVolatile = ioClass.getVolatiles(context,false);
						nbInstances = getNbObjectOfType(context, ioClass.getName());
					}
				}else if (type.equals(valueMemberIsRelation)) {
					IPLMDictionaryPublicRelationClassItf ioRel = dictionary.getRelationClass(context, name,true);

					if (ioRel!=null) {
						ioListAttr = ioRel.getAttributes(context,false);
						ioListVolatile = ioRel.getVolatiles(context,false);
					}
				}else if (type.equals(valueMemberIsInterface)) {
					IPLMDictionaryPublicInterfaceItf ioInterface = dictionary.getInterface(context, name,true);

					if (ioInterface!=null) {
						ioListAttr = ioInterface.getAttributes(context,false);
						ioListVolatile = ioInterface.getVolatiles(context,false);
						nbInstances = getNbObjectOfInterface(context, ioInterface.getName());
					}
				}else if (type.equals(valueMemberIsUniquekey)) {
					// A unique key is looked up by name alone; it yields only simple attributes.
					IPLMDictionaryPublicUniqueKeyItf ioKey = dictionary.getUniqueKey(context, name);

					if (ioKey!=null) {
						ioListAttr = ioKey.getConstrainedAttributes(context);
					}
				}
			} catch(MatrixException e) {
				// A dictionary error is printed and the lookup stops; any list filled before the
				// failure is still turned into rows.
				e.printStackTrace();
			}

			for (int i=0;i<ioListAttr.size();i++) {
				IPLMDictionaryPublicAttributeItf ioAttr = ioListAttr.get(i);
				Map<String,String> infos = new HashMap<>();
				// removePrefix returns the name unchanged when the prefix is null or not at its
				// start; for example, prefix XP_ and name XP_Weight give Weight.
				String localName = removePrefix(prefix, ioAttr.getName());
				String value2 = ioAttr.getFullName(context);
				// A leading dot is cut from the full name, so ".X.Y" becomes "X.Y"; the id is then
				// localName~fullName.
				if (value2.startsWith(".")){
					value2 = value2.substring(1, value2.length());
				}

				infos.put("id", localName + "~" + value2);
				infos.put(keyAttrName,ioAttr.getName());
				infos.put(keyAttrNature, valueAttrNatureSimple);
				String type2 = ioAttr.getPrimitive(context);
				String dim = ioAttr.getDimension(context);
				// A non-empty dimension overrides the primitive type with the Dimension marker.
				// The dimension name is kept under keyAttrDim for getAttributeTypeCloud.
				if ((dim!=null) && (dim.isEmpty()==false)) {
					type2 = valueAttrTypDim;
				}
				infos.put(keyAttrType, type2);
				infos.put(keyAttrDim, dim);
				infos.put(keyAttrMaxLength,Integer.toString(ioAttr.getMaxLength(context)));
				infos.put(keyAttrDefaultValue,ioAttr.getDefaultValue(context));
				infos.put(keyAttrMultiValued,Boolean.toString(ioAttr.isMultiValuated(context)));
				// User access is read from IPML.UIAccess and falls back to IPML.CustoUserAccess
				// only when the first is null.
				value2 = ioAttr.getPropertyValue(context, "IPML.UIAccess");
				if (value2 == null) {
					value2 = ioAttr.getPropertyValue(context, "IPML.CustoUserAccess");
				}
				infos.put(keyAttrUserAccess,value2);
				infos.put(keyAttrResetOnCloning,Boolean.toString(ioAttr.isResetOnCloning(context)));
				infos.put(keyAttrResetOnRevision,Boolean.toString(ioAttr.isResetOnRevision(context)));
				infos.put(keyAttrIndexation,ioAttr.getPropertyValue(context, "Indexation"));
				infos.put(keyAttrV6Exportable,ioAttr.getPropertyValue(context, "IPML.V6Exportable"));
				infos.put(keyAttrDeprecated,ioAttr.getPropertyValue(context, "IPML.Deprecated"));
				infos.put(keyAttrNbObjects, nbInstances);

				// Authorized values are joined with a trailing "|", so [Low, High] gives
				// "Low|High|". A null list or no values give empty text, which
				// getAttributeRangeCloud reads back.
				List<String> ioListRange = ioAttr.getAuthorizedValues(context);
				String rangeVal = "";
				if (ioListRange != null) {
					for (int y=0; y<ioListRange.size(); y++) {
						rangeVal += ioListRange.get(y) + "|";
					} 
				}
				infos.put(keyAttrRangeValue, rangeVal);
				toReturn.add(infos);
			}

			//volatiles
			for (int i=0;i<ioListVolatile.size();i++) {
				// Volatile rows store no max length, default, multi-valued, reset, index, export,
				// range or object-count keys. Their access comes from the volatile's access mode
				// and the preferred unit from the ManipulationUnit property.
				IPLMDictionaryPublicVolatileItf ioAttr = ioListVolatile.get(i);
				Map<String,String> infos = new HashMap<>();
				String localName = removePrefix(prefix, ioAttr.getName());
				String value2 = ioAttr.getFullName(context);
				if (value2.startsWith(".")){
					value2 = value2.substring(1, value2.length());
				}
				infos.put("id", localName + "~" + value2);
				infos.put(keyAttrName,ioAttr.getName());
				infos.put(keyAttrNature, valueAttrNatureVolatile);
				String type2 = ioAttr.getTypeName(context);
				String dim = ioAttr.getDimension(context);
				if ((dim!=null) && (dim.isEmpty()==false)) {
					type2 = valueAttrTypDim;
				}
				infos.put(keyAttrType,type2);
				infos.put(keyAttrDim, dim);
				infos.put(keyAttrUserAccess,ioAttr.getAccessMode(context));
				infos.put(keyAttrPreferredUnit ,ioAttr.getPropertyValue(context, "ManipulationUnit"));
				infos.put(keyAttrDeprecated, ioAttr.getPropertyValue(context, "IPML.Deprecated"));
				toReturn.add(infos);
			}
		}

		return toReturn;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeNameCloud(Context context, String[] args) throws Exception {
		// Name column showing the full attribute name, prefix included.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyAttrName));
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeNatureCloud(Context context, String[] args) throws Exception {
		// Maps simple and volatile to localized labels. Other values pass through, and null shows
		// empty text.
		String stringSimple   = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AttributeSimple");
		String stringVolatile = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AttributeVolatile");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyAttrNature);
				if (s!=null) {
					if (s.equals(valueAttrNatureSimple)) { s = stringSimple;} else if (s.equals(valueAttrNatureVolatile)) { s = stringVolatile;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeTypeCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyAttrType);
				String dim = (String)member.get(keyAttrDim);
				String length =  (String)member.get(keyAttrMaxLength);

				// Dimension rows show the localized name of their dimension in the user's
				// language, looked up under the Dimension admin type.
				if (s.toLowerCase().equals("dimension")) {
					String prefix = "DSDim_";
					// The DSDim_ prefix is added only when it is missing, so Length becomes
					// DSDim_Length and DSDim_Length stays as it is.
					if(!dim.startsWith(prefix)) {
						dim = prefix + dim;
					}
					s = EnoviaResourceBundle.getAdminI18NString(context, "Dimension", dim, context.getLocale().getLanguage());
				} else if ("string".equals(s.toLowerCase())) {
					s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AtributeTypeString");
					// Strings with a positive max length get it appended, so 100 gives "<label>
					// (100)". Zero, empty or missing leaves the label alone.
					if (null != length && !length.isEmpty() && Integer.valueOf(length)>0) s = s.concat(" (" + length + ")");
				} else if (s.toLowerCase().equals("integer")) {
					s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AtributeTypeInteger");
				} else if (s.toLowerCase().equals("boolean")) {
					s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AtributeTypeBoolean");
				} else if (s.toLowerCase().equals("date")) {
					s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AtributeTypeDate");
				} else if (s.toLowerCase().equals("real") || s.toLowerCase().equals("double")) {
					s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AtributeTypeReal");
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeDefaultValueCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				// A missing default, as on every volatile row, shows as empty text.
				String s = (String)member.get(keyAttrDefaultValue);
				if (s==null) {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeMultiValuedCloud(Context context, String[] args) throws Exception {
		// Flag columns from here on use the BooleanTrue and BooleanFalse labels. A stored "true"
		// or "false" maps in any case, null gives empty text, and anything else is shown as
		// stored.
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanTrue");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanFalse");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyAttrMultiValued);
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s= stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeUserAccessCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyAttrUserAccess);
				if (s!=null) {
					// Matching on ReadWrite, ReadOnly and None is case-sensitive; other values
					// pass through unchanged.
					if (s.equals("ReadWrite")) { s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AttributeUserAccessReadWrite");} 
					else if (s.equals("ReadOnly"))  { s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AttributeUserAccessReadOnly");} 
					else if (s.equals("None"))  { s = DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.label.AttributeUserAccessNone");}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeResetDupCloud(Context context, String[] args) throws Exception {
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanTrue");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanFalse");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				// Reset-on-cloning flag column, filled only for simple attributes.
				String s = (String)member.get(keyAttrResetOnCloning);
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s = stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeVersionCloud(Context context, String[] args) throws Exception {
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanTrue");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanFalse");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				// Reset-on-revision flag column, filled only for simple attributes.
				String s = (String)member.get(keyAttrResetOnRevision);
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s = stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeIndexCloud(Context context, String[] args) throws Exception {
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanTrue");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanFalse");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				// Indexation holds the raw Indexation property, so only a case-insensitive true or
				// false gets a label.
				String s = (String)member.get(keyAttrIndexation);
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s = stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeV6ExportCloud(Context context, String[] args) throws Exception {
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanTrue");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.BooleanFalse");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				// IPML.V6Exportable property column, with the same mapping as the other flag
				// columns.
				String s = (String)member.get(keyAttrV6Exportable);
				if (s!=null) {
					if (s.toLowerCase().equals("true")) { s = stringYes;} else if (s.toLowerCase().equals("false")) { s = stringNo;}
				} else {
					s = "";
				}
				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeDeprecatedCloud(Context context, String[] args) throws Exception {
		// Unlike the other flag columns, this one uses the Yes and No labels, and a missing
		// property shows No.
		String stringYes =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.Yes");
		String stringNo  =  DAuUtilities.getPackagesMngtStringResource(context,"emxPackagesManagement.No");

		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String s = (String)member.get(keyAttrDeprecated);

				if (s!=null) {
					if (s.toLowerCase().equals("yes")) { s = stringYes;} else if (s.toLowerCase().equals("no")) { s = stringNo;}
				} else {
					s = stringNo;
				}

				columnVals.add(s);
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeRangeCloud(Context context, String[] args) throws Exception {
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				String ranges = (String)member.get(keyAttrRangeValue);

				// Non-empty ranges become a select with one option per value. split drops the
				// trailing empty part, so "Low|High|" gives two options. An empty or missing range
				// is added as stored.
				if((ranges != null) && (!ranges.isEmpty())) {
					String[] rangesVal = ranges.split("\\|");
					String htmlVal = "<select>";
					for (int i=0; i<rangesVal.length;i++) {
						htmlVal += "<option value=\""+rangesVal[i]+"\">" + rangesVal[i] + "</option>";
					}
					ranges = htmlVal + "</select>";
				}
		
				columnVals.add(ranges);
			}
		}

		return columnVals;
	}

	// ---------------------------------------------------------------------
	// [ Section COMMAND ]
	// ---------------------------------------------------------------------
	public static Boolean isPackagesManagerAvailable(Context context, String[] args) throws Exception {
		// Command access check: true unless the license check throws a MatrixException.
		boolean toReturn = true;

		String license = "TXO";
		try {
			// Any exception other than MatrixException propagates to the caller instead of giving
			// false.
			FrameworkLicenseUtil.checkLicenseReserved(context, license,null);
		} catch (MatrixException e) {
			toReturn = false;
		}

		return toReturn;
	}

	public static Boolean accessImportPackCmd(Context context, String[] args) throws Exception {
		// True only for users whom DAuUtilities reports as holding the admin role.
		boolean toReturn = true;

		if (!DAuUtilities.isAdminRole(context)) {
			toReturn = false;
		}

		return toReturn;
	}

	// ---------------------------------------------------------------------
	// [ Section UNIQUENESS KEY ]
	// ---------------------------------------------------------------------
	public static Vector<String> getActivationUniquenessKeyName(Context context, String[] args) throws Exception {

		// Each uniqueness-key method creates a new CustoConfigUniquenessKeyActivation and passes
		// it the same context and packed args, so nothing is kept between calls.
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyName(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyPackage(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyPackage(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyType(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyType(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyExtension(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyExtension(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyNumOfAttributes(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyNumOfAttributes(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyStatus(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyStatus(context, args);
	}

	public static Vector<String> getActivationUniquenessKeyStatusHTML(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getActivationUniquenessKeyStatusHTML(context, args);
	}

	/**
	 * The table rows are produced the same way, by a new helper per call.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getAllUniquenessKeys(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getAllUniquenessKeys(context, args);
	}

	/**
	 * The MxTNR methods delegate in the same way, some without keeping the helper in a local
	 * variable.
	 */
	public static Vector<String> getMxTNRTypeStatusHTML(Context context, String[] args) throws Exception {
		return new CustoConfigUniquenessKeyActivation().getMxTNRTypeStatusHTML(context, args);
	}

	public static Vector<String> getMxTNRPackageOrTypeInfo(Context context, String[] args) throws Exception {
		return new CustoConfigUniquenessKeyActivation().getPackageOrTypeInfo(context, args);
	}

	public static Vector<String> getMxTNRPackageOrTypeName(Context context, String[] args) throws Exception {
		CustoConfigUniquenessKeyActivation process = new CustoConfigUniquenessKeyActivation();
		return process.getPackageOrTypeName(context, args);
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getMxTNRTypesList(Context context, String[] args) throws Exception {
		return new CustoConfigUniquenessKeyActivation().getMxTNRTypesList(context, args);
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getIRPCPackagesList(Context context, String[] args) throws Exception {
		return new CustoConfigUniquenessKeyActivation().getIRPCPackagesList(context, args);
	}

	public static Boolean isManageUKAvailable(Context context, String[] args) throws Exception {

		// Same admin-role rule as accessImportPackCmd.
		boolean toReturn = true;

		if (!DAuUtilities.isAdminRole(context)) {
			toReturn = false;
		}

		return toReturn;
	}

	public static Boolean isImportAvailable(Context context, String[] args) throws Exception {

		// Same license-check pattern as isPackagesManagerAvailable, with another license name.
		boolean toReturn = true;

		String license = "X3DMOCU_AP";
		try {
			FrameworkLicenseUtil.checkLicenseReserved(context, license,null);
		} catch (MatrixException e) {
			toReturn = false;
		}

		return toReturn;
	}

	// ---------------------------------------------------------------------
	// [ Internal function ]
	// ---------------------------------------------------------------------
	public static String removePrefix(String prefix, String value) {
		// Returns value unchanged if either argument is null or value does not start with prefix.
		// Only one leading occurrence is removed, so prefix ab on abab gives ab.
		String toReturn = value;
		if (value!=null && prefix!=null) {
			if (value.startsWith(prefix)==true) {
				toReturn = toReturn.substring(prefix.length());
			} 
		}
		return toReturn;
	}

	public static String getNbObjectOfType(Context context, String type) throws Exception {
		// Counts the business objects of the given type with wildcard name and revision. MQL
		// returns the count as text, which the rows store unchanged. All values are bound to $1 to
		// $4.
		String request = "eval expr \"$1\" on temp query bus $2 $3 $4 ;";
		List<String> requestArgs = new ArrayList<>();
		requestArgs.add("count TRUE");
		requestArgs.add(type);
		requestArgs.add("*");
		requestArgs.add("*");
		return MqlUtil.mqlCommand(context,request,requestArgs);
	}

	public static String getNbObjectOfInterface(Context context, String type) throws Exception {
		// Counts the business objects of any type, name and revision that carry an interface which
		// is kind of the given one. The name goes into the where value bound to $5.
		String request = "eval expr \"$1\" on temp query bus $2 $3 $4 where $5 ;";
		List<String> requestArgs = new ArrayList<>();
		requestArgs.add("count TRUE");
		requestArgs.add("*");
		requestArgs.add("*");
		requestArgs.add("*");
		requestArgs.add("interface.kindof[" + type + "]==TRUE");
		return MqlUtil.mqlCommand(context,request,requestArgs);
	}

	public static String getNbObjectOfRelation(Context context, String type) throws Exception {
		// Counts the connections of the given relationship type; the count comes back as text.
		String request = "eval expr \"$1\" on query connection type $2 ;";
		List<String> requestArgs = new ArrayList<>();
		requestArgs.add("count TRUE");
		requestArgs.add(type);
		return MqlUtil.mqlCommand(context,request,requestArgs);
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getNbOfObjects(Context context, String[] args) throws Exception {
		// Object-count column for member rows; unique-key rows have no stored count.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyMemberNbRef));
			}
		}

		return columnVals;
	}

	@com.matrixone.apps.framework.ui.ProgramCallable
	public static Vector<String> getAttributeNbObjects(Context context, String[] args) throws Exception {
		// Object-count column for attribute rows: the owner's count, repeated on each simple
		// attribute row.
		Vector<String> columnVals = new Vector<>();
		Map<?,?> programMap = (Map<?,?>)JPO.unpackArgs(args);
		MapList objectMapList = (MapList)programMap.get("objectList");

		if(null == objectMapList || objectMapList.size() == 0) {
			return columnVals;
		}

		Iterator<?> it = objectMapList.iterator();
		while(it.hasNext()) {
			Map<?,?> member = (Map<?,?>)it.next();

			if(null != member){
				columnVals.add((String)member.get(keyAttrNbObjects));
			}
		}

		return columnVals;
	}

}
