import com.lanvebex.DictionaryPackagesMngtModelUI.CustoConfigUniquenessKeyActivation;
import com.matrixone.apps.domain.util.MapList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * The example: plays the host's part, calling the program's methods by name on a database file as the host's
 * web pages do.
 *
 * <pre>
 * PackagesMngtExample DATABASE METHOD [key=value ...] [COLUMN_METHOD ...]   (methods taking Context, String[])
 * PackagesMngtExample DATABASE METHOD ARG ...                               (methods taking Strings)
 * </pre>
 *
 * The role comes from the system property "role". A table's row method gets the key=value pairs packed as its
 * program map; each column method gets {objectList: rows, paramList: pairs}, and prints a tab-separated cell
 * for each row.
 */
public class PackagesMngtExample {

	private static final Class<?>[] PROGRAMS = { emxPackagesMngtProgram_mxJPO.class,
			CustoConfigUniquenessKeyActivation.class };

	public static void main(String[] args) throws Exception {
		// DATABASE and METHOD are required; with fewer than two arguments the subList call throws
		// before anything runs.
		Context context = new Context(args[0]);
		// An unset "role" property gives an empty role, never null.
		context.setRole(System.getProperty("role", ""));
		List<String> rest = Arrays.asList(args).subList(2, args.length);
		// The count only matters for methods taking plain Strings; a (Context, String[]) method
		// matches whatever follows.
		Method method = find(args[1], rest.size());
		if (method.getParameterTypes().length == 2 && method.getParameterTypes()[1] == String[].class) {
			HashMap<String, String> params = new HashMap<>();
			List<String> columns = new ArrayList<>();
			for (String arg : rest) {
				int eq = arg.indexOf('=');
				// An argument with no '=' or starting with '=' is a column method. "a=b=c" gives
				// key "a" the value "b=c".
				if (eq > 0) {
					params.put(arg.substring(0, eq), arg.substring(eq + 1));
				} else {
					columns.add(arg);
				}
			}
			Object result = invoke(method, context, JPO.packArgs(params));
			if (result instanceof MapList) {
				printTable(context, (MapList) result, params, columns);
			} else {
				System.out.println(result);
			}
		} else {
			List<Object> call = new ArrayList<>(rest);
			call.add(0, context);
			Object result = invoke(method, call.toArray());
			if (result instanceof String[]) {
				System.out.println(String.join("\n", (String[]) result));
			} else if (result != null) {
				System.out.println(result);
			}
		}
	}

	private static void printTable(Context context, MapList rows, HashMap<String, String> params, List<String> columns)
			throws Exception {
		HashMap<String, Object> program = new HashMap<>();
		program.put("objectList", rows);
		program.put("paramList", params);
		List<List<?>> cells = new ArrayList<>();
		for (String column : columns) {
			// -1 matches no String-only method, so a column must be a (Context, String[]) method.
			cells.add((List<?>) invoke(find(column, -1), context, JPO.packArgs(program)));
		}
		for (int i = 0; i < rows.size(); i++) {
			List<String> line = new ArrayList<>();
			for (List<?> column : cells) {
				// A column returning fewer cells than there are rows throws here. A null cell
				// prints as an empty string.
				line.add(Objects.toString(column.get(i), ""));
			}
			// With no column methods, each row map prints whole.
			System.out.println(columns.isEmpty() ? rows.get(i).toString() : String.join("\t", line));
		}
	}

	/** The method of that name on the JPO, else on the uniqueness-key class: taking Context, String[] or n Strings. */
	private static Method find(String name, int strings) {
		for (Class<?> program : PROGRAMS) {
			for (Method method : program.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				boolean table = types.length == 2 && types[1] == String[].class;
				boolean plain = types.length == strings + 1 && Arrays.stream(types).skip(1).allMatch(String.class::equals);
				// Within a class, getMethods has no set order, so which overload of a repeated
				// name wins is not fixed.
				if (method.getName().equals(name) && types.length > 0 && types[0] == Context.class && (table || plain)) {
					return method;
				}
			}
		}
		throw new IllegalArgumentException("No program method " + name);
	}

	/** Calls the method as the host does: a static one as it is, else on the program built with (Context, String[]). */
	private static Object invoke(Method method, Object... args) throws Exception {
		try {
			// args[0] is the context in both call forms. A non-static method needs a public
			// (Context, String[]) constructor.
			Object program = Modifier.isStatic(method.getModifiers()) ? null
					: method.getDeclaringClass().getConstructor(Context.class, String[].class).newInstance(args[0],
							new String[0]);
			return method.invoke(program, args);
		} catch (InvocationTargetException e) {
			// Rethrows the method's own exception. A cause that is an Error stays wrapped.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
