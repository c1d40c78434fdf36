/*
 * Drives the program's table callbacks the way the host would and checks the cells they return
 * against the demo database. Before each test a fresh copy of the demo file goes into a new
 * temporary folder, and a Context is opened on that copy, so writes made by the activation and
 * mxTNR tests do not reach other tests. A row method is called through rows() with only an
 * objectId packed. Its MapList is then handed to column methods through cells(), which pack it as
 * objectList beside an empty paramList. Each column is expected to give one cell per row, in row
 * order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.DictionaryPackagesMngtModelUI.CustoConfigUniquenessKeyActivation;
import com.matrixone.apps.domain.util.MapList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.MatrixException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's jobs, each started as the host starts it, on a copy of the example database.
 */
class PackagesMngtProgramTest {

	/** A JPO method taking the packed arguments, as the host calls it. */
	interface Callback {
		/**
		 * Matches the host's JPO signature, so a static method reference such as
		 * emxPackagesMngtProgram_mxJPO::getPackageNameCloud and a bound one such as
		 * program::getIRPCPackagesList can both be passed to rows() and cells().
		 */
		Object call(Context context, String[] args) throws Exception;
	}

	/**
	 * JUnit fills this with a new empty directory for each test and deletes it afterwards, which
	 * lets open() copy the demo file to the same name every time.
	 */
	@TempDir
	Path dir;
	/**
	 * The test's own copy of the demo file; tests that edit or reopen the database use this path.
	 */
	Path database;
	/**
	 * rows() and cells() read this field at each call, so they use whichever Context the test
	 * opened last.
	 */
	Context context;

	@BeforeAll
	static void english() {
		// Fixes one default locale for the whole class, so locale-dependent text checked below,
		// such as the imported-date cell, does not change with the machine running the tests.
		Locale.setDefault(Locale.ENGLISH);
	}

	@BeforeEach
	void open() throws Exception {
		database = dir.resolve("db.json");
		// Files.copy fails when the target exists, and the fresh folder ensures it does not; the
		// source path is relative, so the tests must run from the project root.
		Files.copy(Path.of("example/demo-db.json"), database);
		context = new Context(database.toString());
	}

	/** The rows of a table, its row method given that object id. */
	private MapList rows(Callback method, String objectId) throws Exception {
		// Only objectId is packed; the catalog and key tables pass null, which HashMap accepts as
		// a value.
		HashMap<String, String> program = new HashMap<>();
		program.put("objectId", objectId);
		// The cast fails with a ClassCastException if a row method returns anything but a MapList.
		return (MapList) method.call(context, JPO.packArgs(program));
	}

	/** The cells of a column, one a row. */
	private List<?> cells(Callback column, MapList rows) throws Exception {
		HashMap<String, Object> program = new HashMap<>();
		program.put("objectList", rows);
		// An empty paramList means no extra request parameters; the example runner puts its
		// key=value pairs here instead.
		program.put("paramList", new HashMap<String, String>());
		return (List<?>) column.call(context, JPO.packArgs(program));
	}

	/**
	 * Builds rows holding only a "name" entry, for key columns fed rows that no row method
	 * produced.
	 */
	private static MapList named(String... names) {
		MapList rows = new MapList();
		for (String name : names) {
			HashMap<String, String> row = new HashMap<>();
			row.put("name", name);
			rows.add(row);
		}
		return rows;
	}

	@Test
	void catalogListsTheCustomPackages() throws Exception {
		// The catalog needs no object, so objectId is null.
		MapList rows = rows(emxPackagesMngtProgram_mxJPO::getCustoPackCloud, null);

		// Two custom packages come back in this order, and every column below is read in that same
		// row order.
		assertEquals(List.of("AcmeParts", "AcmeDeploy"), cells(emxPackagesMngtProgram_mxJPO::getPackageNameCloud, rows));
		// AcmeDeploy's parent is AcmeParts, while the parent of AcmeParts is shown with a "PLMCORE
		// - " label in front of its name.
		assertEquals(List.of("PLMCORE - VPLMpac/StdParts", "AcmeParts"),
				cells(emxPackagesMngtProgram_mxJPO::getParentPackageCloud, rows));
		assertEquals(List.of("Acme", "AcmeDep"), cells(emxPackagesMngtProgram_mxJPO::getPackagePrefixCloud, rows));
		assertEquals("Acme part types", cells(emxPackagesMngtProgram_mxJPO::getPackageCommentCloud, rows).get(0));
		// Only the text up to the first space is fixed; the rest of the cell is not checked.
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getPackageImportedDateCloud, rows).get(0))
				.startsWith("01/01/2026 "));
		assertEquals(List.of("Specialization", "Deployment"), cells(emxPackagesMngtProgram_mxJPO::getTypeOfPackageCloud, rows));
	}

	@Test
	void structureListsTypesRelationshipsExtensionsAndKeys() throws Exception {
		// Here objectId is a package name.
		MapList rows = rows(emxPackagesMngtProgram_mxJPO::getMemberPackCloud, "AcmeParts");

		// Ten members come back grouped by kind: four types, one relationship, two extensions,
		// then three uniqueness keys; the lists below index into this order.
		assertEquals(List.of("Type", "Type", "Type", "Type", "Relationship", "Customer Extension",
				"Specialization Extension", "Uniqueness Key", "Uniqueness Key", "Uniqueness Key"),
				cells(emxPackagesMngtProgram_mxJPO::getMemberTypeOfCloud, rows));
		// The name cell is a span whose TITLE lists each language as "lang: text|".
		assertEquals("<span id=\"AcmePart\" onmouseover=\"javascript:nlsDisplay(this); \" TITLE=\"en: Acme Part|fr: Pièce Acme|\">AcmePart</span>",
				cells(emxPackagesMngtProgram_mxJPO::getMemberNameCloud, rows).get(0));
		// Extensions and keys have no parent, so their cells are empty strings.
		assertEquals(List.of("PLMCoreReference", "StdScrew", "PLMEntity", "PLMCoreRepReference", "PLMCoreInstance", "", "", "",
				"", ""), cells(emxPackagesMngtProgram_mxJPO::getMemberDerivedCloud, rows));
		List<?> scopes = cells(emxPackagesMngtProgram_mxJPO::getMemberScopeCloud, rows);
		// Row 5, the customer extension, has one scope type and shows it as plain text; row 6, the
		// specialization extension, has three and gets a select.
		assertEquals("AcmePart", scopes.get(5));
		assertEquals("<select><option value=\"AcmePart\">AcmePart</option><option value=\"AcmeBolt\">AcmeBolt</option>"
				+ "<option value=\"AcmeAssembly\">AcmeAssembly</option></select>", scopes.get(6));
		assertEquals(List.of("7", "0", "0", "0", "1", "1", "1", "2", "1", "1"),
				cells(emxPackagesMngtProgram_mxJPO::getMemberAttrNbCloud, rows));
		assertEquals(List.of("No", "No", "No", "Yes", "No", "No", "Yes", "", "", ""),
				cells(emxPackagesMngtProgram_mxJPO::getMemberAbstractCloud, rows));
		// Arrays.asList is needed because the key rows give null, which List.of rejects.
		assertEquals(Arrays.asList("4", "0", "0", "0", "3", "2", "0", null, null, null),
				cells(emxPackagesMngtProgram_mxJPO::getNbOfObjects, rows));
		// Languages come in the order en, fr, de; a language with no translation still gets an
		// option with empty text. Only the start of the cell is compared.
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getMemberNLSValueCloud, rows).get(4))
				.startsWith("<select><option value=\"en\">en : Assembly</option><option value=\"fr\">fr : Assemblage</option><option value=\"de\">de : </option>"));
	}

	@Test
	void expandingAMemberListsItsSubTypes() throws Exception {
		// A member id is "Kind~Name~Package"; expanding type AcmePart gives its two sub-types.
		MapList rows = rows(emxPackagesMngtProgram_mxJPO::getMemberPackChildrenCloud, "Type~AcmePart~AcmeParts");

		assertEquals(List.of("AcmePart", "AcmePart"), cells(emxPackagesMngtProgram_mxJPO::getMemberDerivedCloud, rows));
		assertEquals(List.of("No", "Yes"), cells(emxPackagesMngtProgram_mxJPO::getMemberDeprecatedCloud, rows));
		// The ampersand in the English label is escaped as &amp;, and an empty French label still
		// leaves "fr: |" in the title.
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getMemberNameCloud, rows).get(1))
				.contains("TITLE=\"en: Nut &amp; Washer|fr: |\">AcmeNut<"));

		// The same row method expands an interface; its child rows carry their own kind, scope and
		// object count.
		rows = rows(emxPackagesMngtProgram_mxJPO::getMemberPackChildrenCloud, "Interface~AcmeSupplierExt~AcmeParts");
		assertEquals(List.of("Customer Extension"), cells(emxPackagesMngtProgram_mxJPO::getMemberTypeOfCloud, rows));
		assertEquals(List.of("AcmeBolt"), cells(emxPackagesMngtProgram_mxJPO::getMemberScopeCloud, rows));
		assertEquals(List.of("1"), cells(emxPackagesMngtProgram_mxJPO::getNbOfObjects, rows));

		rows = rows(emxPackagesMngtProgram_mxJPO::getMemberPackChildrenCloud, "Interface~AcmePlantExt~AcmeDeploy");
		// An interface in the deployment package reads as a Deployment Extension.
		assertEquals(List.of("Deployment Extension"), cells(emxPackagesMngtProgram_mxJPO::getMemberTypeOfCloud, rows));
	}

	@Test
	void attributesOfAMember() throws Exception {
		// Each attribute row's id is "Name~Owner.Attribute".
		MapList rows = rows(emxPackagesMngtProgram_mxJPO::getAttributesListCloud, "Type~AcmePart~AcmeParts");

		assertEquals("Name~AcmePart.AcmeName", rows.get(0).get("id"));
		// A maximum length is shown in parentheses; the fifth string attribute has none, so it
		// reads plain "String".
		assertEquals(List.of("String (40)", "Integer", "Boolean", "Date", "String", "Mass", "Volume"),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeTypeCloud, rows));
		// The seventh row is the volatile attribute, and the flag columns below leave it empty.
		assertEquals(List.of("Simple", "Simple", "Simple", "Simple", "Simple", "Simple", "Volatile"),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeNatureCloud, rows));
		assertEquals(List.of("Read/Write", "Read Only", "", "None", "", "", "Read Only"),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeUserAccessCloud, rows));
		assertEquals(List.of("False", "True", "False", "False", "False", "False", ""),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeResetDupCloud, rows));
		assertEquals(List.of("False", "False", "False", "False", "True", "False", ""),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeMultiValuedCloud, rows));
		// Only the first attribute shows an index value.
		assertEquals(List.of("True", "", "", "", "", "", ""), cells(emxPackagesMngtProgram_mxJPO::getAttributeIndexCloud, rows));
		assertEquals(List.of("No", "No", "No", "Yes", "No", "No", "No"),
				cells(emxPackagesMngtProgram_mxJPO::getAttributeDeprecatedCloud, rows));
		// The authorized values of row 1 become a select with one option each.
		assertEquals("<select><option value=\"1\">1</option><option value=\"2\">2</option><option value=\"5\">5</option></select>",
				cells(emxPackagesMngtProgram_mxJPO::getAttributeRangeCloud, rows).get(1));
		assertEquals("4", cells(emxPackagesMngtProgram_mxJPO::getAttributeNbObjects, rows).get(0));

		// For a uniqueness key the list holds the key's constrained attributes, named without
		// their owner.
		rows = rows(emxPackagesMngtProgram_mxJPO::getAttributesListCloud, "Uniquekey~VPLMuk/AcmePartKey~AcmeParts");
		assertEquals(List.of("AcmeName", "AcmeGrade"), cells(emxPackagesMngtProgram_mxJPO::getAttributeNameCloud, rows));
	}

	@Test
	void commandAccessByRoleAndLicence() throws Exception {
		// Before any role is set, both commands are refused.
		assertFalse(emxPackagesMngtProgram_mxJPO.isManageUKAvailable(context, null));
		assertFalse(emxPackagesMngtProgram_mxJPO.accessImportPackCmd(context, null));
		// A security context whose role part is VPLMAdmin.
		context.setRole("ctx::VPLMAdmin.Acme.Default");
		assertTrue(emxPackagesMngtProgram_mxJPO.isManageUKAvailable(context, null));
		assertTrue(emxPackagesMngtProgram_mxJPO.accessImportPackCmd(context, null));
		// These two stay false even under that role, so they depend on more than the role.
		assertFalse(emxPackagesMngtProgram_mxJPO.isPackagesManagerAvailable(context, null));
		assertFalse(emxPackagesMngtProgram_mxJPO.isImportAvailable(context, null));
	}

	@Test
	void uniquenessKeysTable() throws Exception {
		// The key table also takes a null objectId.
		MapList rows = rows(emxPackagesMngtProgram_mxJPO::getAllUniquenessKeys, null);

		assertEquals(List.of("AcmePartKey", "AcmeAssemblyKey", "AcmeSupplierKey"),
				cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyName, rows));
		assertEquals(List.of("AcmeParts", "AcmeParts", "AcmeParts"),
				cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyPackage, rows));
		assertEquals(List.of("AcmePart", "AcmeAssembly", "AcmePart"),
				cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyType, rows));
		// Only the key tied to an interface has an extension.
		assertEquals(List.of("", "", "AcmeSupplierExt"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyExtension, rows));
		assertEquals(List.of("2", "1", "1"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyNumOfAttributes, rows));
		// An enabled key reads "Enabled", while a disabled one reads "FALSE".
		assertEquals(List.of("Enabled", "FALSE", "FALSE"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatus, rows));
		// The select's id joins the key's full name with "Id", and its name joins the short name
		// with "Combo".
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatusHTML, rows).get(0))
				.contains("id=\"VPLMuk/AcmePartKeyId\" name=\"AcmePartKeyCombo\""));
		// The name list starts with mxTNR and gives AcmePartKey under its full name, unlike the
		// other two keys.
		assertEquals(List.of("mxTNR", "VPLMuk/AcmePartKey", "AcmeAssemblyKey", "AcmeSupplierKey"),
				Arrays.asList(CustoConfigUniquenessKeyActivation.getAllUniquenessKeysNames(context)));
	}

	@Test
	void switchingAKeyOnAndOff() throws Exception {
		// The key is switched on, and the Context is reopened on the same file before it is read
		// back.
		CustoConfigUniquenessKeyActivation.activateUniquenessKey(context, "AcmeAssemblyKey", "TRUE");
		context = new Context(database.toString());
		assertEquals(List.of("Enabled"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatus, named("AcmeAssemblyKey")));
		// The select marks the TRUE option as chosen.
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatusHTML, named("AcmeAssemblyKey"))
				.get(0)).contains("value=\"TRUE\" selected=\"true\""));

		// Switching the key off is read back without reopening the Context.
		CustoConfigUniquenessKeyActivation.activateUniquenessKey(context, "AcmeAssemblyKey", "FALSE");
		assertEquals(List.of("FALSE"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatus, named("AcmeAssemblyKey")));
	}

	@Test
	void mxTNRBrowser() throws Exception {
		MapList packages = rows(emxPackagesMngtProgram_mxJPO::getIRPCPackagesList, null);
		assertEquals(List.of("AcmeParts", "AcmeDeploy", "StdParts"), cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeName, packages));
		assertEquals(List.of("Package", "Package", "Package"), cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeInfo, packages));
		// Package rows get an empty status cell; only type rows get a selector.
		assertEquals(List.of("", "", ""), cells(emxPackagesMngtProgram_mxJPO::getMxTNRTypeStatusHTML, packages));

		MapList types = rows(emxPackagesMngtProgram_mxJPO::getMxTNRTypesList, "AcmeParts");
		assertEquals(List.of("AcmePart", "AcmeBolt"), cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeName, types));
		assertEquals(List.of("Type", "Type"), cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeInfo, types));
		List<?> html = cells(emxPackagesMngtProgram_mxJPO::getMxTNRTypeStatusHTML, types);
		// AcmePart starts in mxTNR and AcmeBolt does not; the select and the direct check agree.
		assertTrue(((String) html.get(0)).contains("value=\"TRUE\" selected=\"true\""));
		assertTrue(((String) html.get(1)).contains("value=\"FALSE\" selected=\"true\""));
		assertEquals("TRUE", CustoConfigUniquenessKeyActivation.checkExistenceOfTypeInMxTNRFromAdmin(context, "AcmePart"));
		assertEquals("FALSE", CustoConfigUniquenessKeyActivation.checkExistenceOfTypeInMxTNRFromAdmin(context, "AcmeBolt"));

		// the host builds the program with (Context, String[]) for its instance callbacks
		CustoConfigUniquenessKeyActivation program = new CustoConfigUniquenessKeyActivation(context, new String[0]);
		// Instance callbacks, on a program built the way the host builds it, must give rows equal
		// to those of the static ones.
		assertEquals(packages, rows(program::getIRPCPackagesList, null));
		assertEquals(types, rows(program::getMxTNRTypesList, "AcmeParts"));

		// a type loses the prefix that its parent type names
		Files.writeString(database, Files.readString(database).replace("\"parent\": \"PLMCoreReference\",\n      \"attributes\"",
				"\"parent\": \"PLMCoreReference\", \"properties\": {\"IPLM.CustoPrefix\": \"Acme\"},\n      \"attributes\""));
		// The text edit above gives AcmePart, the type whose parent is PLMCoreReference, the
		// property IPLM.CustoPrefix "Acme". It matches the file's exact text and layout, so a
		// reformatted demo file would leave the file unchanged and the check below would fail.
		context = new Context(database.toString());
		// AcmeBolt, a sub-type of AcmePart, is then listed as "Bolt", while AcmePart keeps its
		// full name.
		assertEquals(List.of("AcmePart", "Bolt"),
				cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeName, rows(emxPackagesMngtProgram_mxJPO::getMxTNRTypesList, "AcmeParts")));
	}

	@Test
	void addingATypeToMxTNRAndRemovingIt() throws Exception {
		// AcmeBolt is added and read back from a reopened Context; then AcmePart, which is in
		// mxTNR at the start, is removed.
		CustoConfigUniquenessKeyActivation.addOrRemoveTypeFromMxTNR(context, "AcmeBolt", "TRUE");
		context = new Context(database.toString());
		assertEquals("TRUE", CustoConfigUniquenessKeyActivation.checkExistenceOfTypeInMxTNRFromAdmin(context, "AcmeBolt"));

		CustoConfigUniquenessKeyActivation.addOrRemoveTypeFromMxTNR(context, "AcmePart", "FALSE");
		assertEquals("FALSE", CustoConfigUniquenessKeyActivation.checkExistenceOfTypeInMxTNRFromAdmin(context, "AcmePart"));
	}

	@Test
	void mxTNRTypesListGivesTheContextItsApplicationBack() throws Exception {
		// A row method that changes the context's application must put it back, or later calls on
		// the same Context would run under a different application.
		context.setApplication("VPLMDictionary");
		rows(emxPackagesMngtProgram_mxJPO::getMxTNRTypesList, "AcmeParts");
		assertEquals("VPLMDictionary", context.getApplication());
	}

	/** isTNRRemovable: a "false" property on the type or an ancestor, or no PLMCoreReference above it, leaves it out. */
	@Test
	void tnrRemovableRules() throws Exception {
		// AcmeNut says TNRRemovable=false; AcmeScrew's ancestor StdPart says IPML.UniqueNamingRule=No; AcmeNote
		// derives from PLMEntity alone; AcmeDocument is abstract.
		assertEquals(List.of("AcmePart", "AcmeBolt"),
				cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeName, rows(emxPackagesMngtProgram_mxJPO::getMxTNRTypesList, "AcmeParts")));
		// a type's direct sub-types, from their own properties
		assertEquals(List.of("AcmeBolt"),
				cells(emxPackagesMngtProgram_mxJPO::getMxTNRPackageOrTypeName, rows(emxPackagesMngtProgram_mxJPO::getMxTNRTypesList, "AcmePart")));
	}

	@Test
	void activationRefusesAnEmptyOrUnknownValue() throws Exception {
		// The check is case-sensitive, so "True" is refused just like an empty or unknown value,
		// each with this message.
		for (String value : new String[] { "", "MAYBE", "True" }) {
			Exception e = assertThrows(Exception.class,
					() -> CustoConfigUniquenessKeyActivation.activateUniquenessKey(context, "AcmeAssemblyKey", value));
			assertEquals("activateUniquenessKey: Invalid UniquenessKey activation status.", e.getMessage());
		}
		// A valid value on a key that does not exist gets a MatrixException instead.
		assertThrows(MatrixException.class, () -> CustoConfigUniquenessKeyActivation.activateUniquenessKey(context, "NoSuchKey", "TRUE"));
		// The refused calls leave the key as it started, disabled.
		assertEquals(List.of("FALSE"), cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatus, named("AcmeAssemblyKey")));
	}

	@Test
	void unknownKeyColumnsAreEmpty() throws Exception {
		// A key name that is absent from the database.
		MapList rows = named("NoSuchKey");
		List<Object> cells = new ArrayList<>();
		for (Callback column : new Callback[] { emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyName,
				emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyPackage, emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyType,
				emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyExtension,
				emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyNumOfAttributes,
				emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatus }) {
			cells.addAll(cells(column, rows));
		}
		// The name is echoed back and the attribute count is "1" rather than empty; the other
		// columns are empty strings.
		assertEquals(List.of("NoSuchKey", "", "", "", "1", ""), cells);
		// Its status select shows FALSE as chosen.
		assertTrue(((String) cells(emxPackagesMngtProgram_mxJPO::getActivationUniquenessKeyStatusHTML, rows).get(0))
				.contains("value=\"FALSE\" selected=\"true\""));
	}
}
