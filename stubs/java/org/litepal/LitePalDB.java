// Stand-in for LitePal 1.x (see LitePal.java): a named database with the default's mapped tables.
package org.litepal;

public class LitePalDB {
    private final String name;

    private LitePalDB(String name) {
        this.name = name;
    }

    public static LitePalDB fromDefault(String name) {
        return new LitePalDB(name);
    }

    public String getName() {
        return name;
    }
}
