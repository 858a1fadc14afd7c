// Stand-in for LitePal 1.x (see org/litepal/LitePal.java).
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class Connector {
    public static SQLiteDatabase getDatabase() {
        return LitePal.getDatabase();
    }
}
