// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): maps a model's own fields to the
// columns of a table named after its class, beside an id primary key.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Mapping {
    private Mapping() {
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    /**
     * Any field whose type sqlType doesn't name, such as another model, a List or a char, gets no
     * column here and is never saved or read. LitePal stores model and list fields as associations
     * and maps char fields too.
     */
    static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null
                        || (column != null && column.ignore())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static String createTableSql(Class<?> c) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(c))
                .append(" (id integer primary key autoincrement");
        for (Field f : fields(c)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null && column.unique()) sql.append(" unique");
            if (column != null && !column.defaultValue().isEmpty()) {
                sql.append(" default '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return sql.append(')').toString();
    }

    /** The model's values; with skipDefaults, fields still at null, 0 or false are left out. */
    static ContentValues values(Object model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (skipDefaults && (v == null || Boolean.FALSE.equals(v)
                        || (v instanceof Number && ((Number) v).doubleValue() == 0))) continue;
                String key = f.getName();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
                else if (v instanceof Integer || v instanceof Short) values.put(key, ((Number) v).intValue());
                else if (v instanceof Long) values.put(key, (Long) v);
                else if (v instanceof Number) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Class<T> c, Cursor cursor) {
        try {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field f : fields(c)) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == Date.class) f.set(model, new Date(cursor.getLong(i)));
                else if (t == byte[].class) f.set(model, cursor.getBlob(i));
                else f.set(model, cursor.getString(i));
            }
            ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read a " + c.getName(), e);
        }
    }
}
