// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): the base of every mapped model, with
// the CRUD calls this app makes. Conditions are a where clause followed by its arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.CountExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {
    long baseObjId;

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    /**
     * An exception from Mapping or from db.update propagates out of this stub's save(), while
     * LitePal's save() catches any exception and returns false.
     */
    public synchronized boolean save() {
        return save(Connector.getDatabase());
    }

    boolean save(SQLiteDatabase db) {
        ContentValues values = Mapping.values(this, false);
        String table = Mapping.table(getClass());
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    /** Updates the rows that match with the fields set here, or saves this as a new row. */
    public boolean saveOrUpdate(String... conditions) {
        return saveOrUpdate(Connector.getDatabase(), conditions);
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        final SQLiteDatabase db = Connector.getDatabase();
        return new SaveExecutor(() -> saveOrUpdate(db, conditions));
    }

    private synchronized boolean saveOrUpdate(SQLiteDatabase db, String... conditions) {
        if (clause(conditions) == null) return save(db);
        String table = Mapping.table(getClass());
        long id;
        try (Cursor cursor = db.query(table, new String[]{"id"}, clause(conditions), args(conditions),
                null, null, null)) {
            id = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
        if (id == 0) return save(db);
        ContentValues values = Mapping.values(this, true);
        if (values.size() > 0) db.update(table, values, clause(conditions), args(conditions));
        baseObjId = id;
        return true;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int rows = Connector.getDatabase().delete(Mapping.table(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase().delete(Mapping.table(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Connector.getDatabase().update(Mapping.table(modelClass), values, clause(conditions), args(conditions));
    }

    public static <T extends DataSupport> void saveAll(Collection<T> models) {
        saveAll(Connector.getDatabase(), models);
    }

    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> models) {
        final SQLiteDatabase db = Connector.getDatabase();
        return new SaveExecutor(() -> saveAll(db, models));
    }

    private static <T extends DataSupport> boolean saveAll(SQLiteDatabase db, Collection<T> models) {
        db.beginTransaction();
        try {
            for (T model : models) {
                synchronized (model) {
                    model.save(db);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static CountExecutor countAsync(final Class<?> modelClass) {
        final SQLiteDatabase db = Connector.getDatabase();
        return new CountExecutor(() -> {
            try (Cursor cursor = db.rawQuery("select count(*) from " + Mapping.table(modelClass), null)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        });
    }
}
