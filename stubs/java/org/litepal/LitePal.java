// Stand-in for LitePal 1.x (org.litepal), which no registry serves: a small object mapper over
// android.database.sqlite with only the members this app calls. assets/litepal.xml names the
// default database (<dbname value="..."/>) and the mapped classes (<mapping class="..."/>); every
// named database gets a table for each mapped class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context context;
    private static String defaultName;
    private static final List<String> mappings = new ArrayList<>();
    private static LitePalDB current;
    private static final Map<String, SQLiteDatabase> opened = new HashMap<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher name = Pattern.compile("<dbname\\s+value=\"([^\"]+)\"").matcher(xml);
            defaultName = name.find() ? name.group(1) : "litepal";
            Matcher mapping = Pattern.compile("<mapping\\s+class=\"([^\"]+)\"").matcher(xml);
            synchronized (mappings) {
                mappings.clear();
                while (mapping.find()) mappings.add(mapping.group(1));
            }
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml can't be read", e);
        }
        synchronized (LitePal.class) {
            for (SQLiteDatabase db : opened.values()) db.close();
            opened.clear();
            current = null;
        }
    }

    public static synchronized void use(LitePalDB db) {
        current = db;
    }

    public static synchronized void useDefault() {
        current = null;
    }

    public static synchronized boolean deleteDatabase(String name) {
        SQLiteDatabase db = opened.remove(name);
        if (db != null) db.close();
        return context.deleteDatabase(name + ".db");
    }

    /** The database now in use, opened (and its tables created) on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        String name = current != null ? current.getName() : defaultName;
        SQLiteDatabase db = opened.get(name);
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            for (String className : mappings) {
                try {
                    // Tables are only created when missing, and any version in litepal.xml is
                    // ignored. A field added to a model therefore never gets a column in an
                    // existing database, where LitePal upgrades the tables when that version
                    // rises.
                    db.execSQL(org.litepal.crud.Mapping.createTableSql(Class.forName(className)));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                }
            }
            opened.put(name, db);
        }
        return db;
    }
}
