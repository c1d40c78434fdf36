package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;
import java.util.ResourceBundle;

import matrix.db.Context;

/**
 * Stand-in of the dictionary-author services' utilities that the program calls.
 */
public class DAuUtilities {

	/** The program's UI string of that key, in the context's locale. */
	public static String getPackagesMngtStringResource(Context context, String key) {
		return ResourceBundle.getBundle("emxPackagesManagementStringResource", context.getLocale()).getString(key);
	}

	/**
	 * When the context holds an application, moves it into entry 1 of the pair and sets entry 0 to "true";
	 * else sets entry 0 to "false". Returns the pair.
	 */
	public static ArrayList<String> setContextApplication(Context context, ArrayList<String> pair) {
		String application = context.getApplication();
		if (application != null && !application.isEmpty()) {
			pair.set(1, application);
			context.setApplication("");
			pair.set(0, "true");
		} else {
			pair.set(0, "false");
		}
		return pair;
	}

	public static String escapeToHTML(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	/** True when the context's role, or the role part of its security context "ctx::Role.Org.Space", is VPLMAdmin. */
	public static boolean isAdminRole(Context context) {
		String role = context.getRole() == null ? "" : context.getRole().replaceFirst("^ctx::", "");
		return role.split("\\.")[0].equals("VPLMAdmin");
	}
}
