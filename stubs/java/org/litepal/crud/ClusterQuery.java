// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): a query built from where and order.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private String[] conditions;
    private String orderBy;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(Connector.getDatabase(), modelClass);
    }

    public FindMultiExecutor findAsync(final Class<?> modelClass) {
        final SQLiteDatabase db = Connector.getDatabase();
        return new FindMultiExecutor(() -> find(db, modelClass));
    }

    private <T> List<T> find(SQLiteDatabase db, Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(Mapping.table(modelClass), null, DataSupport.clause(conditions),
                DataSupport.args(conditions), null, null, orderBy)) {
            while (cursor.moveToNext()) list.add(Mapping.read(modelClass, cursor));
        }
        return list;
    }
}
