package matrix.db;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the host server's database: the model that a Context reads from its JSON file (Gson) and writes
 * back when a command changes it. The kernel's MQL (MQLCommand) and the data-model dictionary are two views
 * over this one model.
 */
public class Database {

	public List<Package> packages = new ArrayList<>();
	public List<Entity> types = new ArrayList<>();
	public List<Entity> relationships = new ArrayList<>();
	public List<Entity> interfaces = new ArrayList<>();
	public List<UniqueKey> uniqueKeys = new ArrayList<>();
	public List<BusObject> objects = new ArrayList<>();
	public List<Connection> connections = new ArrayList<>();
	/** language, then "adminType.name", then the translated name */
	public Map<String, Map<String, String>> nls = new LinkedHashMap<>();

	/** Something found by its name. */
	public static class Named {
		public String name;
		public Map<String, String> properties = new HashMap<>();
	}

	public static class Package extends Named {
		public boolean custom;
		public String description;
		public List<String> usesPackages = new ArrayList<>();
		public String corePrerequisite;
		public int packageType;
		public int customerExposition;
	}

	/** A type, a relationship or an interface (extension). */
	public static class Entity extends Named {
		@SerializedName("package")
		public String packageName;
		public String parent;
		@SerializedName("abstract")
		public boolean isAbstract;
		public List<Attribute> attributes = new ArrayList<>();
		public List<Volatile> volatiles = new ArrayList<>();
		/** interfaces only: Customer, Deployment or Specialization */
		public String kind;
		public List<String> scopeTypes = new ArrayList<>();
		public List<String> scopeRelationships = new ArrayList<>();
	}

	/** An attribute or a volatile attribute. */
	public static class Member extends Named {
		public String dimension;
	}

	public static class Attribute extends Member {
		public String primitive;
		public int maxLength;
		public String defaultValue;
		public boolean multiValued;
		public boolean resetOnCloning;
		public boolean resetOnRevision;
		public List<String> authorizedValues = new ArrayList<>();
	}

	public static class Volatile extends Member {
		public String typeName;
		public String accessMode;
	}

	public static class UniqueKey extends Named {
		@SerializedName("package")
		public String packageName;
		public List<String> types = new ArrayList<>();
		public String relationship;
		@SerializedName("interface")
		public String interfaceName;
		public List<String> fields = new ArrayList<>();
		public boolean enabled;
	}

	public static class BusObject extends Named {
		public String type;
		public String revision;
		public List<String> interfaces = new ArrayList<>();
	}

	public static class Connection {
		public String type;
	}

	/** The one of that name in the list, or null. */
	public static <T extends Named> T find(List<T> list, String name) {
		for (T item : list) {
			if (item.name.equals(name)) {
				return item;
			}
		}
		return null;
	}

	/** True when the entity of that name is the ancestor or derives from it, through "parent". */
	public static boolean derives(List<Entity> list, String name, String ancestor) {
		for (Entity e = find(list, name); e != null; e = e.parent == null ? null : find(list, e.parent)) {
			if (e.name.equals(ancestor)) {
				return true;
			}
		}
		return false;
	}
}
