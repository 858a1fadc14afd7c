/*
 * Adds pull-to-refresh to the back-arrow base: each pull on the bound SwipeRefreshLayout calls
 * loadData(), and subclasses call stopRefreshing() when loading ends to hide the spinner.
 * isToolbarVisible() decides whether the toolbar is shown.
 */
package com.fenvoza.ychat.base.ui;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.fenvoza.ychat.R;

public abstract class BaseBackAndRefreshActivity extends BaseBackActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    @Override
    protected void initViews() {
        // The parent sets up the toolbar first, so the visibility chosen here is applied to an
        // already configured toolbar.
        super.initViews();
        boolean isToolBarVisible = isToolbarVisible();
        toolbar.setVisibility(isToolBarVisible ? View.VISIBLE : View.GONE);
        swiperefresh.setOnRefreshListener(this);
        int pressColors = Color.rgb(47, 223, 189);
        swiperefresh.setColorSchemeColors(pressColors);
        // Sets how far the user must pull before onRefresh() fires.
        swiperefresh.setDistanceToTriggerSync(200);
    }

    /**
     * 判断是否显示标题栏
     *
     * @return 标题栏是否显示
     */
    protected abstract boolean isToolbarVisible();

    /**
     * 加载数据(下拉刷新时调用)
     */
    protected abstract void loadData();

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 停止刷新动画
     */
    protected void stopRefreshing() {
        swiperefresh.setRefreshing(false);
    }
}
