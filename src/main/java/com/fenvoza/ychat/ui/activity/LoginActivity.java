/*
 * Login screen. It prefills credentials from intent extras and keeps the server IP in serverIp,
 * read from ConfigManager with a fixed fallback; a dialog lets the user change it. Pressing login
 * checks the IP, account and password in turn, then passes them to LoginManager.login. The outcome
 * arrives later as an integer code on the login subject, which initData subscribes to. Code 70000
 * saves the login info, turns on auto login and opens MainActivity; the other handled codes only
 * show a toast.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseActivity;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.util.InputValidator;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_login;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @BindView(R.id.login_btn_login)
    Button login_btn_login;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.login_btn_info)
    Button login_btn_info;

    /**
     * Read by login and by the success handler. initData sets it, and the dialog's OK button can
     * replace it.
     */
    private String serverIp = "";

    boolean loggingIn = false;
    Disposable loginSubscription;


    /**
     * The three extras are used only when all are non-empty. If any one is missing, both fields
     * are cleared and the stored IP is left unchanged.
     */
    private void fillAutoLoginFields() {
        String autoPsw = getIntent().getStringExtra("auto_login_psw");
        String autoUsername = getIntent().getStringExtra("auto_login_username");
        String autoIp = getIntent().getStringExtra("auto_login_ip");
        if (TextUtils.isEmpty(autoPsw)
                || TextUtils.isEmpty(autoUsername)
                || TextUtils.isEmpty(autoIp)) {
            et_username.setText("");
            et_password.setText("");
        } else {
            et_username.setText(autoUsername);
            et_password.setText(autoPsw);
            // This writes the stored IP. It reaches serverIp only if initData reads the stored IP
            // after this runs.
            ConfigManager.getInstance().setIp(autoIp);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        fillAutoLoginFields();
        // Puts the cursor after any prefilled username.
        et_username.setSelection(et_username.length());
        login_btn_info.setOnClickListener(this);
        login_btn_login.setOnClickListener(this);
        login_btn_login.setEnabled(true);
    }


    @Override
    protected void initData() {
        super.initData();
        serverIp = ConfigManager.getInstance().getIp();
        // A stored IP that is empty or only whitespace falls back to the fixed default address.
        if (TextUtils.isEmpty(serverIp.trim())) {
            serverIp = "203.0.113.10";
        }
        // Stays subscribed for the activity's lifetime and is disposed in onDestroy. observeOn
        // delivers codes on the main thread for the toasts and navigation.
        loginSubscription = LoginManager.getInstance().getLoginSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                YLog.debug(tag + "-->login-->" + "accept=" + integer);
                switch (integer) {
                    case 70000:
                        ToastUtil.showShort("登录成功");
                        // Saves the current serverIp with DataManager.account and
                        // DataManager.password, not the text in the fields.
                        DBManager.getInstance().saveLoginInfo(serverIp,
                                DataManager.account,
                                DataManager.password,
                                true);
                        ConfigManager.getInstance().setAutoLogin(true);
                        openActivity(MainActivity.class, true);
                        break;
                    case 20111:
                        ToastUtil.showShort("连接超时，请检查IP设置和网络设置");
                        break;
                    case 20115:
                        ToastUtil.showShort("网络错误，请检查网络设置");
                        break;

                    case 50011:
                        ToastUtil.showShort("登录失败，账号或密码错误！");
                        break;
                    case 20114:
                        ToastUtil.showShort("连接此IP地址失败，请检查IP设置");
                        break;
                    case 75001:
                        ToastUtil.showShort("没有网络");
                        break;
                }
            }
        });
        YLog.debug("当前fileIP=" + serverIp);
    }

    /**
     * Trimmed, so leading and trailing spaces are dropped before validation and login.
     */
    public String getUsername() {
        return et_username.getText().toString().trim();
    }

    /**
     * Trimmed like the username, so a password's outer spaces never reach LoginManager.
     */
    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_btn_info:
                showSetIpDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Checks run in the order IP, account, password, and only the first failure is reported. For
     * example, an IP without a dot shows the IP message even if the account is also invalid.
     * loggingIn is set true before any check.
     */
    private void login() {
        loggingIn = true;
        String userName = getUsername();
        String password = getPassword();
        if (InputValidator.containsDot(serverIp)) {
            if (InputValidator.isValidNickname(userName)) {
                if (InputValidator.isValidAccountName(password)) {
                    ToastUtil.showShort("正在登录");
                    YLog.debug(tag + "-->login-->" + "当前fileIP=" + serverIp);
                    // Returns no result here. Success or failure comes back as a code on the login
                    // subject, handled in initData.
                    LoginManager.getInstance().login(serverIp, userName, password);
                } else {
                    ToastUtil.showShort("密码不符合规则");
                }

            } else {
                ToastUtil.showShort("账号不符合规则");
            }
        } else {
            ToastUtil.showShort("IP地址不符合规则");
        }
    }

    private void showSetIpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_setip, null);
        final EditText ip = (EditText) dialog.findViewById(R.id.dialog_setip_et_ip);
        final Button cancel = (Button) dialog.findViewById(R.id.dialog_setip_btn_cancel);
        final Button ok = (Button) dialog.findViewById(R.id.dialog_setip_btn_ok);
        final CheckBox cb_default = (CheckBox) dialog.findViewById(R.id.dialog_setip_cb_default);

        ip.setHint("当前IP：" + serverIp);
        cb_default.setText("使用默认IP:203.0.113.10");
        builder.setView(dialog);
        // Not cancelable, so only the cancel and OK buttons close the dialog.
        builder.setCancelable(false);
        final AlertDialog dialog2show = builder.show();
        cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits this to the user's own taps. Checking fills in the default
                // address, and unchecking clears the field.
                if (buttonView.isPressed()) {
                    ip.setText(isChecked ? "203.0.113.10" : "");
                    ip.setSelection(ip.length());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.debug(tag + "用户点击-->取消");
                dialog2show.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.debug(tag + "用户点击-->确定," + "=" + ip.getText());
                String ip2set = ip.getText().toString();
                // Blank input closes the dialog and keeps the current IP.
                if (TextUtils.isEmpty(ip2set.trim())) {
                    ToastUtil.showShort("未填写内容，不变更");
                    dialog2show.dismiss();
                } else if (InputValidator.containsDot(ip2set)) {
                    // The untrimmed text is stored. The existing TCP and UDP connections are then
                    // dropped.
                    serverIp = ip2set;
                    ConfigManager.getInstance().setIp(serverIp);
                    ConnectionManager.getInstance().disconnectTcp();
                    ConnectionManager.getInstance().disconnectUdp();
                    ToastUtil.showShort("ip地址更改为：" + serverIp);

                    dialog2show.dismiss();
                } else {
                    // Input without a dot leaves the dialog open for correction.
                    ToastUtil.showShort("ip地址格式不正确");
                }

                YLog.debug("当前fileIP=" + serverIp);
            }
        });
        // Applied after the dialog is shown; it changes only the keyboard type, to numeric.
        ip.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }


    @Override
    protected void onDestroy() {
        dispose(loginSubscription);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and stops SessionCenter, and the key still passes on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            SessionCenter.getInstance().stop();
        }
        return super.onKeyDown(keyCode, event);
    }

}
