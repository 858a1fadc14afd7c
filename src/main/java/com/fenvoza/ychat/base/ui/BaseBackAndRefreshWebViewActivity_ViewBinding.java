/*
 * Binding for the web page screen: the parent constructors bind the toolbar, title and refresh
 * layout, then this one binds the root layout, the WebView and the progress bar. Each lookup
 * throws if its id is absent or has another view type, so the layout has to define all six views.
 */
package com.fenvoza.ychat.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class BaseBackAndRefreshWebViewActivity_ViewBinding extends
        BaseBackAndRefreshActivity_ViewBinding {
    private BaseBackAndRefreshWebViewActivity target;

    @UiThread
    public BaseBackAndRefreshWebViewActivity_ViewBinding(BaseBackAndRefreshWebViewActivity target,
                                                         View view) {
        // The parent constructor runs first, so the inherited fields are bound before the web page
        // views are looked up.
        super(target, view);
        this.target = target;

        target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", RelativeLayout.class);
        target.base_activity_back_refresh_webview_wv_page = Utils.findRequiredViewAsType(view,
                R.id.base_activity_back_refresh_webview_wv_page,
                "field 'base_activity_back_refresh_webview_wv_page'", WebView.class);
        target.base_activity_back_refresh_webview_pg_progress = Utils.findRequiredViewAsType(view,
                R.id.base_activity_back_refresh_webview_pg_progress,
                "field 'base_activity_back_refresh_webview_pg_progress'", ProgressBar.class);
    }

}
