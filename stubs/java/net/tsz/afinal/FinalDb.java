/*
 * Stand-in for afinal's FinalDb: a small ORM over Android's SQLite for the members the app calls.
 * Each entity class is a table (@Table name, else the class name) with an id column (@Id, else a
 * field named id or _id; int ids are AUTOINCREMENT) and one column per field of a base type;
 * @ManyToOne fields are stored as the owner's id, @OneToMany fields load through
 * OneToManyLazyLoader. Tables are created on first use. Where-clauses and SQL given by the app are
 * passed through as written; values of the SQL built here are parameters. Null fields are left
 * out of inserts and updates.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FinalDb {
	private static final String TAG = "FinalDb";
	private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<Class<?>, TableInfo>();

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> checked = new HashSet<String>();

	private FinalDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
		this.debug = debug;
		this.db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// With no listener, an upgrade leaves the old tables as they are in this stub;
				// afinal's FinalDb drops all tables when no DbUpdateListener is given.
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener dbUpdateListener) {
		// Each call opens a new FinalDb over the same database file in this stub; afinal's create
		// hands back one shared instance per database name.
		return new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
	}

	public void save(Object entity) {
		insert(entity);
	}

	/** Inserts the entity and sets its id to the new row's id. */
	public boolean saveBindId(Object entity) {
		long rowId = insert(entity);
		if (rowId == -1) {
			return false;
		}
		TableInfo t = table(entity.getClass());
		Class<?> type = t.id.getType();
		if (type == int.class || type == Integer.class) {
			set(t.id, entity, (int) rowId);
		} else if (type == long.class || type == Long.class) {
			set(t.id, entity, rowId);
		}
		return true;
	}

	/** Updates the entity's row, found by its id. */
	public void update(Object entity) {
		TableInfo t = table(entity.getClass());
		ContentValues values = values(t, entity, false);
		if (values.size() > 0) {
			log("UPDATE " + t.name + " " + values);
			db.update(t.name, values, quote(t.idColumn) + "=?", new String[] { String.valueOf(get(t.id, entity)) });
		}
	}

	/** Updates every row matching strWhere with the entity's non-null fields (not its id). */
	public void update(Object entity, String strWhere) {
		TableInfo t = table(entity.getClass());
		ContentValues values = values(t, entity, false);
		if (values.size() > 0) {
			log("UPDATE " + t.name + " " + values + " WHERE " + strWhere);
			db.update(t.name, values, strWhere, null);
		}
	}

	public void delete(Object entity) {
		TableInfo t = table(entity.getClass());
		log("DELETE FROM " + t.name + " by id");
		db.delete(t.name, quote(t.idColumn) + "=?", new String[] { String.valueOf(get(t.id, entity)) });
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		TableInfo t = table(clazz);
		log("DELETE FROM " + t.name + " WHERE " + strWhere);
		db.delete(t.name, strWhere, null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return find(clazz, "SELECT * FROM " + quote(table(clazz).name), null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return find(clazz, "SELECT * FROM " + quote(table(clazz).name) + " WHERE " + strWhere, null);
	}

	public List<DbModel> findDbModelListBySQL(String strSQL) {
		log(strSQL);
		List<DbModel> models = new ArrayList<DbModel>();
		Cursor cursor = db.rawQuery(strSQL, null);
		try {
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.set(cursor.getColumnName(i), value(cursor, i));
				}
				models.add(model);
			}
		} finally {
			cursor.close();
		}
		return models;
	}

	/** The rows of manyClass whose manyColumn holds ownerId (for OneToManyLazyLoader). */
	public <M> List<M> loadOneToMany(Class<M> manyClass, String manyColumn, Object ownerId) {
		// columns have no declared type, so a numeric id is compared as a number, not as text
		return find(manyClass, "SELECT * FROM " + quote(table(manyClass).name) + " WHERE " + quote(manyColumn)
				+ (ownerId instanceof Number ? "=CAST(? AS INTEGER)" : "=?"), new String[] { String.valueOf(ownerId) });
	}

	private long insert(Object entity) {
		TableInfo t = table(entity.getClass());
		ContentValues values = values(t, entity, t.id.getType() == String.class);
		log("INSERT INTO " + t.name + " " + values);
		return db.insert(t.name, t.idColumn, values);
	}

	private <T> List<T> find(Class<T> clazz, String sql, String[] args) {
		TableInfo t = table(clazz);
		log(sql);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				T entity = newInstance(clazz);
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Field field = t.columns.get(cursor.getColumnName(i));
					if (field != null && !cursor.isNull(i)) {
						set(field, entity, read(cursor, i, field));
					}
				}
				for (Field field : t.oneToMany.keySet()) {
					Class<?> many = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1];
					set(field, entity, new OneToManyLazyLoader<Object, Object>(this, (Class<Object>) many,
							t.oneToMany.get(field), get(t.id, entity)));
				}
				list.add(entity);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private ContentValues values(TableInfo t, Object entity, boolean withId) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, Field> e : t.columns.entrySet()) {
			Field field = e.getValue();
			Object value = get(field, entity);
			if (field == t.id && !withId || value == null) {
				continue;
			}
			if (field.isAnnotationPresent(ManyToOne.class)) {
				value = get(table(field.getType()).id, value);
			}
			if (value instanceof Date) {
				values.put(e.getKey(), ((Date) value).getTime());
			} else if (value instanceof Boolean) {
				values.put(e.getKey(), (Boolean) value);
			} else if (value instanceof Double || value instanceof Float) {
				values.put(e.getKey(), ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(e.getKey(), ((Number) value).longValue());
			} else {
				values.put(e.getKey(), String.valueOf(value));
			}
		}
		return values;
	}

	private Object read(Cursor cursor, int i, Field field) {
		Class<?> type = field.getType();
		if (field.isAnnotationPresent(ManyToOne.class)) {
			Object owner = newInstance(type);
			TableInfo owners = table(type);
			set(owners.id, owner, read(cursor, i, owners.id));
			return owner;
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(i) != 0;
		} else if (type == Date.class) {
			return new Date(cursor.getLong(i));
		}
		return cursor.getString(i);
	}

	private static Object value(Cursor cursor, int i) {
		switch (cursor.getType(i)) {
		case Cursor.FIELD_TYPE_NULL:
			return null;
		case Cursor.FIELD_TYPE_INTEGER:
			return cursor.getLong(i);
		case Cursor.FIELD_TYPE_FLOAT:
			return cursor.getDouble(i);
		case Cursor.FIELD_TYPE_BLOB:
			return cursor.getBlob(i);
		default:
			return cursor.getString(i);
		}
	}

	/** The table of the class, created in this database on first use. */
	private TableInfo table(Class<?> clazz) {
		TableInfo t = TABLES.get(clazz);
		if (t == null) {
			t = new TableInfo(clazz);
			TABLES.put(clazz, t);
		}
		synchronized (checked) {
			if (checked.add(t.name)) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(t.name)).append(" (")
						.append(quote(t.idColumn)).append(t.id.getType() == String.class ? " TEXT PRIMARY KEY" : " INTEGER PRIMARY KEY AUTOINCREMENT");
				for (String column : t.columns.keySet()) {
					if (!column.equals(t.idColumn)) {
						sql.append(", ").append(quote(column));
					}
				}
				log(sql.append(")").toString());
				db.execSQL(sql.toString());
			}
		}
		return t;
	}

	private void log(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("FinalDb: no no-argument constructor in " + clazz.getName(), e);
		}
	}

	private static Object get(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void set(Field field, Object entity, Object value) {
		try {
			field.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** The columns of an entity class: its fields of base types, its id and its @ManyToOne links. */
	private static class TableInfo {
		final String name;
		Field id;
		String idColumn;
		final Map<String, Field> columns = new LinkedHashMap<String, Field>();
		final Map<Field, String> oneToMany = new LinkedHashMap<Field, String>();

		TableInfo(Class<?> clazz) {
			Table table = clazz.getAnnotation(Table.class);
			name = table != null ? table.name() : clazz.getName().replace('.', '_');
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) || field.isSynthetic()) {
						continue;
					}
					field.setAccessible(true);
					Id idMark = field.getAnnotation(Id.class);
					ManyToOne many = field.getAnnotation(ManyToOne.class);
					if (field.isAnnotationPresent(OneToMany.class)) {
						oneToMany.put(field, field.getAnnotation(OneToMany.class).manyColumn());
					} else if (Modifier.isTransient(mod)) {
						continue;
					} else if (idMark != null || id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
						id = field;
						idColumn = idMark != null && idMark.column().length() > 0 ? idMark.column() : field.getName();
					} else if (many != null) {
						columns.put(many.column().length() > 0 ? many.column() : field.getName(), field);
					} else if (isBaseType(field.getType())) {
						columns.put(field.getName(), field);
					}
				}
			}
			if (id == null) {
				throw new RuntimeException("FinalDb: " + clazz.getName() + " has no id field");
			}
			columns.put(idColumn, id);
		}

		static boolean isBaseType(Class<?> type) {
			return type.isPrimitive() || type == String.class || type == Date.class || type == Boolean.class
					|| Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.");
		}
	}
}
