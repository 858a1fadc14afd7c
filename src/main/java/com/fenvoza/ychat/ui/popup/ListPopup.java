/*
 * Wraps a PopupWindow made from a ListPopupBuilder that collects the content view and size. create
 * makes the window, showAsDropDown places it below an anchor and returns itself for chaining, and
 * dismiss closes it.
 */
package com.fenvoza.ychat.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉列表弹窗，点击外部关闭
 */
public class ListPopup {
    private final PopupWindow window;

    private ListPopup(ListPopupBuilder builder) {
        // The last argument makes the window focusable, so it receives key events and the back key
        // closes it.
        window = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        // A background is set because on older Android versions a popup is dismissed by outside
        // touches only when it has one.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public ListPopup showAsDropDown(View anchor, int xOff, int yOff) {
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class ListPopupBuilder {
        private View contentView;
        private int width;
        private int height;

        public ListPopupBuilder(Context context) {
        }

        public ListPopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public ListPopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ListPopup create() {
            return new ListPopup(this);
        }
    }
}
