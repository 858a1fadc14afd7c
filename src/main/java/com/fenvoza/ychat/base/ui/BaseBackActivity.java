/*
 * Base screen with a back arrow: after the parent's view setup it makes the bound toolbar the
 * action bar, closes the screen when the arrow is tapped, hides the built-in title and shows
 * getTitleText() in a separate text view instead.
 */
package com.fenvoza.ychat.base.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;

public abstract class BaseBackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    protected TextView toolbar_tv_title;

    @Override
    protected void initViews() {
        super.initViews();
        toolbar.setNavigationIcon(R.drawable.btn_icon_back);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getSupportActionBar() is used without a null check further down, which relies on this
        // call having installed the toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_tv_title.setText(getTitleText());
    }

    /**
     * 显示在标题栏中的标题名
     *
     * @return 标题名
     */
    protected abstract String getTitleText();

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide transition replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Routes back-key exits through the overridden finish() so they also play the slide
        // animation.
        finish();
    }
}
