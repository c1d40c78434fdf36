/*
 * Runs only the MQL forms matched in exec, over the context's JSON model, and throws
 * MatrixException for any other command, whereas the server's MQL takes many more commands,
 * selectables and where terms. Where a form changes the model, it writes the whole file back.
 */
package matrix.db;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.db.Database.BusObject;
import matrix.db.Database.Connection;
import matrix.db.Database.Named;
import matrix.db.Database.Package;
import matrix.db.Database.UniqueKey;
import matrix.util.MatrixException;

/**
 * Stand-in of the host server's MQL command: runs the kernel's MQL forms that the program uses over the
 * context's database. Parameters ($1, $2, ... or "$1") are bound as whole tokens, never pasted into the text.
 */
public class MQLCommand {

	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
	private static final Pattern SELECT_PROPERTY = Pattern.compile("property\\[(.+)\\]\\.value");
	private static final Pattern PROPERTY = Pattern.compile("property\\[(.+)\\]\\.value\\s*==\\s*\"(.*)\"");
	private static final Pattern KINDOF = Pattern.compile("interface\\.kindof\\[(.+)\\]\\s*==\\s*TRUE");

	/** A term of a where clause, tested on one package or object. */
	private interface Term {
		boolean test(String term) throws MatrixException;
	}

	public static String exec(Context context, String command, String[] args) throws MatrixException {
		List<String> t = tokens(command, args);
		Database db = context.getDatabase();
		String form = get(t, 0) + " " + get(t, 1);
		switch (form) {
		case "list package":
			List<String> names = new ArrayList<>();
			boolean where = t.size() == 5 && t.get(3).equals("where");
			if (t.size() != 3 && !where) {
				throw new MatrixException("Unknown command: " + command);
			}
			for (Package p : db.packages) {
				if (matches(get(t, 2), p.name) && (!where || where(t.get(4), term -> packageTerm(p, term)))) {
					names.add(p.name);
				}
			}
			return String.join("\n", names);
		case "list uniquekey":
			if (t.size() != 3) {
				throw new MatrixException("Unknown command: " + command);
			}
			names = new ArrayList<>();
			for (UniqueKey k : db.uniqueKeys) {
				if (matches(get(t, 2), k.name)) {
					names.add(k.name);
				}
			}
			return String.join("\n", names);
		case "print package":
		case "print pack":
			return print("package", named(db.packages, get(t, 2)), t);
		case "print uniquekey":
			return print("uniquekey", named(db.uniqueKeys, get(t, 2)), t);
		case "enable uniquekey":
		case "disable uniquekey":
			named(db.uniqueKeys, get(t, 2)).enabled = t.get(0).equals("enable");
			context.save();
			return "";
		case "mod uniquekey":
			UniqueKey key = named(db.uniqueKeys, get(t, 2));
			String type = named(db.types, get(t, 5)).name;
			if (t.size() != 6 || !t.get(4).equals("type") || !t.get(3).matches("add|remove")) {
				throw new MatrixException("Unknown command: " + command);
			} else if (t.get(3).equals("remove")) {
				key.types.remove(type);
			} else if (!key.types.contains(type)) {
				key.types.add(type);
			}
			context.save();
			return "";
		case "eval expr":
			return Integer.toString(count(db, t, command));
		default:
			throw new MatrixException("Unknown command: " + command);
		}
	}

	/** eval expr "count TRUE" on temp query bus TYPE NAME REV [where W] | on query connection type T */
	private static int count(Database db, List<String> t, String command) throws MatrixException {
		String on = String.join(" ", t.subList(2, Math.min(t.size(), 7)));
		int count = 0;
		if (on.equals("count TRUE on temp query bus") && (t.size() == 10 || t.size() == 12 && t.get(10).equals("where"))) {
			for (BusObject o : db.objects) {
				if ((t.get(7).equals("*") || Database.derives(db.types, o.type, t.get(7))) && matches(t.get(8), o.name)
						&& matches(t.get(9), o.revision) && (t.size() == 10 || where(t.get(11), term -> objectTerm(db, o, term)))) {
					count++;
				}
			}
		} else if (on.equals("count TRUE on query connection type") && t.size() == 8) {
			for (Connection c : db.connections) {
				if (Database.derives(db.relationships, c.type, t.get(7))) {
					count++;
				}
			}
		} else {
			throw new MatrixException("Unknown command: " + command);
		}
		return count;
	}

	/** print KIND NAME select S... [dump] */
	private static String print(String kind, Named record, List<String> t) throws MatrixException {
		if (!get(t, 3).equals("select")) {
			throw new MatrixException("Unknown command: " + String.join(" ", t));
		}
		boolean dump = t.get(t.size() - 1).equals("dump");
		List<String> lines = new ArrayList<>();
		lines.add(kind + " " + record.name);
		List<String> values = new ArrayList<>();
		for (String selectable : t.subList(4, dump ? t.size() - 1 : t.size())) {
			for (String value : select(record, selectable)) {
				lines.add("    " + selectable + " = " + value);
				values.add(value);
			}
		}
		return dump ? String.join(",", values) : String.join("\n", lines);
	}

	/** The values of a package's or a unique key's selectable; none where it has no value. */
	private static List<String> select(Named record, String selectable) throws MatrixException {
		Matcher property = SELECT_PROPERTY.matcher(selectable);
		if (property.matches()) {
			return value(record.properties.get(property.group(1)));
		} else if (record instanceof Package) {
			Package p = (Package) record;
			switch (selectable) {
			case "usespackage":
				return p.usesPackages;
			case "description":
				return value(p.description);
			case "custom":
				return value(p.custom ? "TRUE" : "FALSE");
			default:
				break;
			}
		} else {
			UniqueKey k = (UniqueKey) record;
			switch (selectable) {
			case "enabled":
				return value(k.enabled ? "TRUE" : "FALSE");
			case "package":
				return value(k.packageName);
			case "type":
				return k.types;
			case "relationship":
				return value(k.relationship);
			case "interface":
				return value(k.interfaceName);
			case "field":
				return k.fields;
			default:
				break;
			}
		}
		throw new MatrixException("Unknown selectable: " + selectable);
	}

	private static List<String> value(String value) {
		return value == null || value.isEmpty() ? List.of() : List.of(value);
	}

	/** A where clause: || of && of terms. */
	private static boolean where(String clause, Term term) throws MatrixException {
		for (String any : clause.split("\\|\\|")) {
			boolean all = true;
			for (String each : any.split("&&")) {
				all &= term.test(each.trim());
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	private static boolean packageTerm(Package p, String term) throws MatrixException {
		Matcher property = PROPERTY.matcher(term);
		if (term.equals("custom")) {
			return p.custom;
		} else if (property.matches()) {
			return property.group(2).equals(p.properties.get(property.group(1)));
		}
		throw new MatrixException("Unknown where term: " + term);
	}

	private static boolean objectTerm(Database db, BusObject o, String term) throws MatrixException {
		Matcher kindof = KINDOF.matcher(term);
		if (!kindof.matches()) {
			throw new MatrixException("Unknown where term: " + term);
		}
		for (String itf : o.interfaces) {
			if (Database.derives(db.interfaces, itf, kindof.group(1))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a lone * matches more than one name in this stub, whereas MQL name patterns also take
	 * wildcards inside a name, such as Abc*, and lists of names separated by commas.
	 */
	private static boolean matches(String pattern, String name) {
		return pattern.equals("*") || pattern.equals(name);
	}

	private static <T extends Named> T named(List<T> list, String name) throws MatrixException {
		T found = Database.find(list, name);
		if (found == null) {
			throw new MatrixException("'" + name + "' does not exist");
		}
		return found;
	}

	private static String get(List<String> t, int i) throws MatrixException {
		if (i >= t.size()) {
			throw new MatrixException("Incomplete command: " + String.join(" ", t));
		}
		return t.get(i);
	}

	/** The command's words, a quoted string as one word, each parameter bound as a whole word. */
	private static List<String> tokens(String command, String[] args) throws MatrixException {
		List<String> tokens = new ArrayList<>();
		Matcher m = TOKEN.matcher(command.trim().replaceAll(";$", ""));
		while (m.find()) {
			String token = m.group(1) != null ? m.group(1) : m.group(2);
			if (token.matches("\\$\\d+")) {
				int i = Integer.parseInt(token.substring(1)) - 1;
				if (i >= args.length) {
					throw new MatrixException("No value for " + token + " in: " + command);
				}
				token = args[i];
			}
			tokens.add(token);
		}
		return tokens;
	}
}
