/*
 * Answers dictionary queries by reading the lists of the Context's Database directly. Kind picks,
 * for types, relationships and interfaces, which list to search and which wrapper to build.
 * entity() finds one record by name, entities() keeps the names that resolve or the records that
 * pass a test, and members() selects by package name. Each wrapper keeps its record and reads
 * fields from it at each call, while parent, children, scope and the entities behind a unique key
 * are searched again through the Context each time. A unique key's class is the first of its
 * types. Its constrained attributes are those of its type, relationship and interface whose names
 * are among its fields.
 */
package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import matrix.db.Context;
import matrix.db.Database;
import matrix.db.Database.Entity;
import matrix.util.MatrixException;

/**
 * Stand-in of the host data-model dictionary's implementation: a view over the context's database.
 */
class Dictionary implements IPLMDictionaryPublicItf, IPLMDictionaryPublicResourcesUpdaterItf {

	/** The three kinds of entity, each in its list of the database. */
	enum Kind {
		TYPE, RELATIONSHIP, INTERFACE;

		List<Entity> list(Context context) {
			Database db = context.getDatabase();
			return this == TYPE ? db.types : this == RELATIONSHIP ? db.relationships : db.interfaces;
		}

		EntityImpl wrap(Entity data) {
			return this == TYPE ? new ClassImpl(data) : this == RELATIONSHIP ? new RelationClassImpl(data)
					: new InterfaceImpl(data);
		}
	}

	/** The entity of that kind and name, or null. */
	@SuppressWarnings("unchecked")
	static <T extends IPLMDictionaryPublicEntityItf> T entity(Context context, Kind kind, String name) {
		Entity data = name == null ? null : Database.find(kind.list(context), name);
		return data == null ? null : (T) kind.wrap(data);
	}

	/** The entities of that kind and names, those that exist. */
	static <T extends IPLMDictionaryPublicEntityItf> List<T> entities(Context context, Kind kind, List<String> names) {
		List<T> list = new ArrayList<>();
		for (String name : names) {
			T item = entity(context, kind, name);
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	/** The entities of that kind that pass the test. */
	@SuppressWarnings("unchecked")
	static <T extends IPLMDictionaryPublicEntityItf> List<T> entities(Context context, Kind kind, Predicate<Entity> test) {
		List<T> list = new ArrayList<>();
		for (Entity data : kind.list(context)) {
			if (test.test(data)) {
				list.add((T) kind.wrap(data));
			}
		}
		return list;
	}

	/** The entities of that kind in that package. */
	static <T extends IPLMDictionaryPublicEntityItf> List<T> members(Context context, Kind kind, String pkg) {
		return entities(context, kind, data -> pkg.equals(data.packageName));
	}

	@Override
	public IPLMDictionaryPublicPackageItf getPackage(Context context, String name) {
		Database.Package data = Database.find(context.getDatabase().packages, name);
		return data == null ? null : new PackageImpl(data);
	}

	@Override
	public IPLMDictionaryPublicPackageItf getPackage(Context context, String name, boolean flag) {
		return getPackage(context, name);
	}

	@Override
	public IPLMDictionaryPublicClassItf getClass(Context context, String name) {
		return entity(context, Kind.TYPE, name);
	}

	@Override
	public IPLMDictionaryPublicClassItf getClass(Context context, String name, boolean flag) {
		return getClass(context, name);
	}

	@Override
	public IPLMDictionaryPublicRelationClassItf getRelationClass(Context context, String name, boolean flag) {
		return entity(context, Kind.RELATIONSHIP, name);
	}

	@Override
	public IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name, boolean flag) {
		return entity(context, Kind.INTERFACE, name);
	}

	@Override
	public IPLMDictionaryPublicUniqueKeyItf getUniqueKey(Context context, String name) {
		Database.UniqueKey data = Database.find(context.getDatabase().uniqueKeys, name);
		return data == null ? null : new UniqueKeyImpl(data);
	}

	@Override
	public Collection<String> getPackageNames(Context context) {
		List<String> names = new ArrayList<>();
		for (Database.Package data : context.getDatabase().packages) {
			names.add(data.name);
		}
		return names;
	}

	@Override
	public IPLMDictionaryPublicResourcesUpdaterItf getResourcesUpdater(Context context) {
		return this;
	}

	@Override
	public List<String> getExportPropertiesLanguages(Context context) {
		return new ArrayList<>(context.getDatabase().nls.keySet());
	}

	static class PackageImpl implements IPLMDictionaryPublicPackageItf {

		private final Database.Package data;

		PackageImpl(Database.Package data) {
			this.data = data;
		}

		@Override
		public String getName() {
			return data.name;
		}

		@Override
		public String getPropertyValue(Context context, String property) {
			return data.properties.get(property);
		}

		@Override
		public List<IPLMDictionaryPublicClassItf> getClasses(Context context) {
			return members(context, Kind.TYPE, data.name);
		}

		@Override
		public List<IPLMDictionaryPublicRelationClassItf> getRelationClasses(Context context) {
			return members(context, Kind.RELATIONSHIP, data.name);
		}

		@Override
		public List<IPLMDictionaryPublicInterfaceItf> getInterfaces(Context context) {
			return members(context, Kind.INTERFACE, data.name);
		}

		@Override
		public List<IPLMDictionaryPublicUniqueKeyItf> getUniqueKeys(Context context) {
			List<IPLMDictionaryPublicUniqueKeyItf> keys = new ArrayList<>();
			for (Database.UniqueKey key : context.getDatabase().uniqueKeys) {
				if (data.name.equals(key.packageName)) {
					keys.add(new UniqueKeyImpl(key));
				}
			}
			return keys;
		}

		@Override
		public String getCOREPrerequisite(Context context) {
			return data.corePrerequisite;
		}

		@Override
		public int getPackageType(Context context) {
			return data.packageType;
		}

		@Override
		public int getCustomerExposition(Context context) {
			return data.customerExposition;
		}
	}

	abstract static class EntityImpl implements IPLMDictionaryPublicEntityItf {

		final Entity data;

		EntityImpl(Entity data) {
			this.data = data;
		}

		abstract Kind kind();

		@Override
		public String getName() {
			return data.name;
		}

		@Override
		public IPLMDictionaryPublicEntityItf getParent(Context context) {
			return entity(context, kind(), data.parent);
		}

		@Override
		public String getPackageName(Context context) {
			return data.packageName;
		}

		@Override
		public List<IPLMDictionaryPublicEntityItf> getChildren(Context context) {
			return entities(context, kind(), child -> data.name.equals(child.parent));
		}

		@Override
		public List<IPLMDictionaryPublicAttributeItf> getAttributes(Context context, boolean inherited) {
			List<IPLMDictionaryPublicAttributeItf> attributes = new ArrayList<>();
			for (Database.Attribute attribute : data.attributes) {
				attributes.add(new AttributeImpl(data.name, attribute));
			}
			return attributes;
		}

		@Override
		public List<IPLMDictionaryPublicVolatileItf> getVolatiles(Context context, boolean inherited) {
			List<IPLMDictionaryPublicVolatileItf> volatiles = new ArrayList<>();
			for (Database.Volatile item : data.volatiles) {
				volatiles.add(new VolatileImpl(data.name, item));
			}
			return volatiles;
		}

		@Override
		public String getPropertyValue(Context context, String property) {
			return data.properties.get(property);
		}

		@Override
		public boolean isAbstract(Context context) {
			return data.isAbstract;
		}
	}

	static class ClassImpl extends EntityImpl implements IPLMDictionaryPublicClassItf {

		ClassImpl(Entity data) {
			super(data);
		}

		@Override
		Kind kind() {
			return Kind.TYPE;
		}
	}

	static class RelationClassImpl extends EntityImpl implements IPLMDictionaryPublicRelationClassItf {

		RelationClassImpl(Entity data) {
			super(data);
		}

		@Override
		Kind kind() {
			return Kind.RELATIONSHIP;
		}
	}

	static class InterfaceImpl extends EntityImpl implements IPLMDictionaryPublicInterfaceItf {

		InterfaceImpl(Entity data) {
			super(data);
		}

		@Override
		Kind kind() {
			return Kind.INTERFACE;
		}

		@Override
		public boolean isCustomerInterface(Context context) {
			return "Customer".equals(data.kind);
		}

		@Override
		public boolean isDeploymentInterface(Context context) {
			return "Deployment".equals(data.kind);
		}

		@Override
		public boolean isSpecializationInterface(Context context) {
			return "Specialization".equals(data.kind);
		}

		@Override
		public List<IPLMDictionaryPublicClassItf> getTypes(Context context) {
			return entities(context, Kind.TYPE, data.scopeTypes);
		}

		@Override
		public List<IPLMDictionaryPublicRelationClassItf> getInstances(Context context) {
			return entities(context, Kind.RELATIONSHIP, data.scopeRelationships);
		}
	}

	static class UniqueKeyImpl implements IPLMDictionaryPublicUniqueKeyItf {

		private final Database.UniqueKey data;

		UniqueKeyImpl(Database.UniqueKey data) {
			this.data = data;
		}

		@Override
		public String getName() {
			return data.name;
		}

		@Override
		public IPLMDictionaryPublicClassItf getClasse(Context context) {
			return data.types.isEmpty() ? null : entity(context, Kind.TYPE, data.types.get(0));
		}

		@Override
		public IPLMDictionaryPublicRelationClassItf getRelationshipType(Context context) {
			return entity(context, Kind.RELATIONSHIP, data.relationship);
		}

		@Override
		public IPLMDictionaryPublicInterfaceItf getInterface(Context context) {
			return entity(context, Kind.INTERFACE, data.interfaceName);
		}

		@Override
		public List<String> getUniqueKeyItems(Context context) {
			return new ArrayList<>(data.fields);
		}

		@Override
		public List<IPLMDictionaryPublicAttributeItf> getConstrainedAttributes(Context context) throws MatrixException {
			List<IPLMDictionaryPublicAttributeItf> attributes = new ArrayList<>();
			for (IPLMDictionaryPublicEntityItf owner : new IPLMDictionaryPublicEntityItf[] { getClasse(context),
					getRelationshipType(context), getInterface(context) }) {
				if (owner != null) {
					for (IPLMDictionaryPublicAttributeItf attribute : owner.getAttributes(context, false)) {
						if (data.fields.contains(attribute.getName())) {
							attributes.add(attribute);
						}
					}
				}
			}
			return attributes;
		}
	}

	/** An attribute or a volatile attribute of its owner. */
	abstract static class MemberImpl<T extends Database.Member> {

		final String owner;
		final T data;

		MemberImpl(String owner, T data) {
			this.owner = owner;
			this.data = data;
		}

		public String getName() {
			return data.name;
		}

		public String getFullName(Context context) {
			return owner + "." + data.name;
		}

		public String getDimension(Context context) {
			return data.dimension;
		}

		public String getPropertyValue(Context context, String property) {
			return data.properties.get(property);
		}
	}

	static class AttributeImpl extends MemberImpl<Database.Attribute> implements IPLMDictionaryPublicAttributeItf {

		AttributeImpl(String owner, Database.Attribute data) {
			super(owner, data);
		}

		@Override
		public String getPrimitive(Context context) {
			return data.primitive;
		}

		@Override
		public int getMaxLength(Context context) {
			return data.maxLength;
		}

		@Override
		public String getDefaultValue(Context context) {
			return data.defaultValue;
		}

		@Override
		public boolean isMultiValuated(Context context) {
			return data.multiValued;
		}

		@Override
		public boolean isResetOnCloning(Context context) {
			return data.resetOnCloning;
		}

		@Override
		public boolean isResetOnRevision(Context context) {
			return data.resetOnRevision;
		}

		@Override
		public List<String> getAuthorizedValues(Context context) {
			return data.authorizedValues;
		}
	}

	static class VolatileImpl extends MemberImpl<Database.Volatile> implements IPLMDictionaryPublicVolatileItf {

		VolatileImpl(String owner, Database.Volatile data) {
			super(owner, data);
		}

		@Override
		public String getTypeName(Context context) {
			return data.typeName;
		}

		@Override
		public String getAccessMode(Context context) {
			return data.accessMode;
		}
	}
}
