/*
 * A base for the app's screens. It fixes the order of setup hooks run from onCreate and registers
 * each instance with ActivityStackManager for its lifetime. It also offers helpers to open
 * activities immediately or after a delay and to start services. Subclasses supply getLayoutId and
 * override the empty hooks and boolean switches. onDestroy undoes the setup: it clears pending
 * delayed opens, EventBus registration, view bindings and the stack entry.
 */
package com.fenvoza.ychat.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.rx.RxDisposeUtil;
import com.fenvoza.ychat.manager.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

/**
 * 界面基类。onCreate 中依次：onPreInit、全屏设置、布局（getLayoutId）与视图绑定、onCreateView、
 * EventBus 注册（useEventBus）、initConfig、initViews、initListeners、initData、onPostInit。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName() + "-->";
    /**
     * Both fields hold the same text: the class's simple name followed by an arrow.
     */
    protected String tag = TAG;
    /**
     * Bound to the main looper, so delayed opens run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        onPreInit();
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Binding follows setContentView because ButterKnife looks views up in the layout just
        // set; every later hook can use bound fields.
        unbinder = ButterKnife.bind(this);
        onCreateView();
        // The isRegistered check avoids a second register, which EventBus rejects with an
        // exception; a subclass that turns this on must declare subscriber methods, or register
        // throws.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initConfig();
        initViews();
        // Any layout with a view whose id is swiperefresh has it enabled or disabled here, after
        // initViews and before listeners are set.
        View refresh = findViewById(R.id.swiperefresh);
        if (refresh != null) {
            refresh.setEnabled(isSwipeRefreshEnabled());
        }
        initListeners();
        initData();
        onPostInit();
    }

    protected void onPreInit() {
    }

    protected void onCreateView() {
    }

    protected void initConfig() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onPostInit() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 是否显示选项菜单
     */
    protected boolean isOptionEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false hides the menu, and super is called only when the menu is enabled.
        return isOptionEnabled() && super.onCreateOptionsMenu(menu);
    }

    public void openActivity(Class<? extends Activity> activity, boolean finish) {
        openActivity(new Intent(this, activity), finish);
    }

    /**
     * A null intent skips the start but still honours finish, so a caller can simply close the
     * screen.
     */
    public void openActivity(Intent intent, boolean finish) {
        if (intent != null) {
            startActivity(intent);
        }
        if (finish) {
            finish();
        }
    }

    /**
     * seconds 秒后打开界面；intent 为 null 时只按 finish 关闭本界面
     */
    public void openActivityDelayed(final Intent intent, final boolean finish, int seconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if the screen is already finishing when the delay ends; seconds is
                // converted to milliseconds, e.g. 3 becomes 3000.
                if (!isFinishing()) {
                    openActivity(intent, finish);
                }
            }
        }, seconds * 1000L);
    }

    public void openActivityDelayed(Class<? extends Activity> activity, boolean finish, int seconds) {
        openActivityDelayed(new Intent(this, activity), finish, seconds);
    }

    /**
     * animate 为 true 时新界面从右侧滑入
     */
    public void startActivity(Intent intent, boolean animate) {
        startActivity(intent);
        if (animate) {
            // Must directly follow startActivity, because overridePendingTransition applies to the
            // transition just started.
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }
    }

    public void launchActivity(Intent intent, boolean finish) {
        openActivity(intent, finish);
    }

    public void launchService(Class<?> service) {
        startService(new Intent(this, service));
    }

    protected void dispose(Disposable disposable) {
        RxDisposeUtil.dispose(disposable);
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed opens so none fires after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Checks registration rather than useEventBus, so a subscriber registered elsewhere is
        // removed too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removed last, before super, mirroring addActivity as the first step of onCreate.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
