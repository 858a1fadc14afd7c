/*
 * Crash screen that CrashHandler configures through the launching intent. On creation it writes
 * the error details to the crash log and then wires its buttons from that intent. The restart
 * button relaunches the activity class named in the intent, or closes the app when no class is
 * named, and passes the intent's callback in both cases. The details button opens a dialog with
 * the error text and a copy action, or is removed when the intent disables details. The image
 * comes from a drawable id carried in the intent.
 */
package com.fenvoza.ychat.app.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;

/**
 * Default error activity shown to the user
 * 程序崩溃时显示错误信息的页面
 */
public final class DefaultErrorActivity extends Activity {
    /**
     * Writes the same text that the details dialog shows, so the log exists even if the user never
     * opens the dialog.
     */
    private void saveCrashLog() {
        YLog.debug("将Crash信息保存到TXT");
        YLog.writeCrashLog(CrashHandler.getErrorDetails(this, getIntent()));
    }

    /**
     * 复制错误信息
     */
    private void copyErrorDetails() {
        // The details are rebuilt from the intent on every call rather than cached.
        String errstr = CrashHandler.getErrorDetails(this, getIntent());

        // Below Honeycomb only the older android.text.ClipboardManager exists, and it takes plain
        // text with no label. From Honeycomb on, the text goes in as a labelled ClipData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errstr));
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(errstr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those calls return null.
        setContentView(R.layout.customactivityoncrash_default_error_activity);

        // 保存崩溃信息
        saveCrashLog();

        Button restartButton = findViewById(R.id.customactivityoncrash_error_activity_restart_button);

        final Class<? extends Activity> restartActivityClass = CrashHandler.getRestartActivity(getIntent());

        final CrashHandler.Callback callback = CrashHandler.getCallback(getIntent());

        // When a restart class is given, the button is relabelled. Without one it keeps the
        // layout's label and only closes the app.
        if (restartActivityClass != null) {
            restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DefaultErrorActivity.this, restartActivityClass);
                    CrashHandler.restartApp(DefaultErrorActivity.this, intent, callback);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashHandler.closeApp(DefaultErrorActivity.this, callback);
                }
            });
        }

        Button moreInfoButton = findViewById(R.id.customactivityoncrash_error_activity_more_info_button);

        // When details are disabled, the button is set to GONE rather than hidden, so it takes no
        // space in the layout.
        if (CrashHandler.shouldShowDetails(getIntent())) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(DefaultErrorActivity.this)
                            .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                            .setMessage(CrashHandler.getErrorDetails(DefaultErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                            .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Copies the text and confirms with a short toast. As with any
                                    // AlertDialog button, the dialog then closes.
                                    copyErrorDetails();
                                    Toast.makeText(DefaultErrorActivity.this, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                    // 修改AlertDialog的字体大小
                    TextView textView = dialog.findViewById(android.R.id.message);
                    // Runs after show() because the dialog's message view is created only when the
                    // dialog is shown. getDimension returns pixels, hence COMPLEX_UNIT_PX.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
            });
        } else {
            moreInfoButton.setVisibility(View.GONE);
        }

        int defaultErrorActivityDrawableId = CrashHandler.getErrorImage(getIntent());
        ImageView errorImageView = findViewById(R.id.customactivityoncrash_error_activity_image);
        // API 21 added the theme-aware getDrawable overload, so attributes in the drawable resolve
        // against this activity's theme. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable errorDrawable = getResources().getDrawable(defaultErrorActivityDrawableId, getTheme());
            errorImageView.setImageDrawable(errorDrawable);
        } else {
            Drawable errorDrawable = getResources().getDrawable(defaultErrorActivityDrawableId);
            errorImageView.setImageDrawable(errorDrawable);
        }
    }

}
