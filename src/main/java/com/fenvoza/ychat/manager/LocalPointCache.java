/*
 * Holds one shared list of LocalPoint entries, stored by reference through setPoints and readable
 * only within this package.
 */
package com.fenvoza.ychat.manager;

import com.fenvoza.ychat.model.protobuf.LocalPoint;

import java.util.List;

public class LocalPointCache {
    private static LocalPointCache instance = new LocalPointCache();
    List<LocalPoint> points;
    private boolean ready = false;

    private LocalPointCache() {
        ready = false;
    }

    public static LocalPointCache getInstance() {
        return instance;
    }

    public void setPoints(List<LocalPoint> points) {
        this.points = points;
    }


}
