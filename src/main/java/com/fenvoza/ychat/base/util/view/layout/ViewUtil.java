/*
 * Inflates a layout with the context held by AppContextHolder rather than a caller's context. With
 * a non-null root the view is attached to it and the root itself is returned.
 */
package com.fenvoza.ychat.base.util.view.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

public class ViewUtil {

    public static View inflate(int layoutId, ViewGroup root) {
        return LayoutInflater.from(AppContextHolder.getContext()).inflate(layoutId, root);
    }
}
