/*
 * Shows one guide page that asks the user to finish a permission step, with its text chosen by the
 * task code in the launching intent. The task code maps to a page code, which tags every progress
 * report sent through reportStep, and to the message placed in the body text. The action button
 * shows a centred hint toast when pressed within five seconds of setup, and otherwise finishes the
 * guide. Back and the title back arrow open an exit dialog. Its three listeners, each in its own
 * class, reset the guide state, store whether the autostart page was entered and finish this
 * activity.
 */
package com.cms.plugin.permissions.hold;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.KsBaseActivity;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionLockActionReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

public class Hold1Activity extends KsBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the integer task code. When it is absent the code is 0, which falls to
     * the default case of the switch in onCreate.
     */
    public static final String TASK = "task";//申请类型
    public static final String IS_RECOVER = "is_recover";
    private int taskCode;//默认是0
    private Button actionButton;
    /**
     * Set at the end of onCreate. The action button compares the current time against it to detect
     * a press within 5000 ms.
     */
    private long startTime = 0;
    /**
     * Package-visible so the dialog listeners can dismiss it. It is created on the first exit
     * request and reused afterwards.
     */
    NoticeDialogApi dialog;
    private String taskMessage;
    /**
     * Sent as the first argument of every report, with values 0 to 7 from the switch in onCreate.
     */
    private int pageCode;//界面代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl);
        Intent intent = getIntent();
        if (intent != null) {
            taskCode = intent.getIntExtra(TASK, 0);//未得到默认为0
            intent.getBooleanExtra(IS_RECOVER, false);//未得到默认为false
        }
        // Maps the task code to a page code and a message. For example, task 259 gives page 2 with
        // string di, and any unlisted code gives page 0, also with di. Codes 259, 260, 305 and the
        // default share a message and differ only in page code.
        switch (taskCode) {
            case 23:
                pageCode = 7;
                taskMessage = getResources().getString(R.string.de);
                break;
            case 55:
                pageCode = 4;
                taskMessage = getResources().getString(R.string.dg);
                break;
            case 207:
                pageCode = 5;
                taskMessage = getResources().getString(R.string.dh);
                break;
            case 259:
                pageCode = 2;
                taskMessage = getResources().getString(R.string.di);
                break;
            case 260:
                pageCode = 3;
                taskMessage = getResources().getString(R.string.di);
                break;
            case 305:
                pageCode = 1;
                taskMessage = getResources().getString(R.string.di);
                break;
            case 408:
                pageCode = 6;
                taskMessage = getResources().getString(R.string.df);
                break;
            default:
                pageCode = 0;
                taskMessage = getResources().getString(R.string.di);
                break;
        }
        View title = findViewById(R.id.aq);
        setStatusBarColor(R.color.y);
        TextView title_name_txt = (TextView) title.findViewById(R.id.fy);
        View title_name_back = title.findViewById(R.id.fw);
        title_name_back.setOnClickListener(this);
        title_name_txt.setText(R.string.jb);

        TextView mText = (TextView) findViewById(R.id.hs);
        // The body text is format string dk with the chosen task message filled in.
        mText.setText(getResources().getString(R.string.dk, taskMessage));

        actionButton = (Button) findViewById(R.id.b6);
        actionButton.setOnClickListener(this);
        // Step 1 is reported once per creation. startTime is taken after it, so the five-second
        // window counts from the end of setup.
        reportStep(1);
        startTime = System.currentTimeMillis();
    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Returning early while the dialog is showing stops repeated back presses from reporting
        // step 3 again.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The dialog is built once and kept in the field, so its listeners are attached only once.
        if (dialog == null) {
            dialog = new DialogWrapper(this, 13);
            dialog.setTitleText(Html.fromHtml(getString(R.string.dd)));
            dialog.setMessageRes(1);
            dialog.setMessage(Html.fromHtml(getString(R.string.db)));
            dialog.setActionText(Html.fromHtml(getString(R.string.da)));
            dialog.setTypeStyle(5);
            dialog.setSubtitleText(Html.fromHtml(getString(R.string.dc)));
            dialog.setOnClickListener(new StopClickListener(this));
            dialog.setActionClickListener(new ConfirmClickListener(this));
            dialog.setOnKeyListener(new BackKeyListener(this));
        }

        dialog.show();
        // Step 3 is reported each time the dialog is actually shown.
        reportStep(3);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fw:
                showExitDialog();
                break;
            case R.id.b6:
                // The flag is set to true before the time check, so both early and late presses
                // store it.
                SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", true);
                // Example: a press 3000 ms after setup reports step 6, shows the hint and leaves
                // the activity open. A press at 6000 ms reports step 2 and finishes.
                if (System.currentTimeMillis() - startTime <= 5000) {
                    reportStep(6);


                    // The hint layout and the toast are built on the application context, not on
                    // this activity.
                    LayoutInflater inflater = LayoutInflater.from(PermissionsApplication.getAppContext());
                    View loadingLayout = inflater.inflate(R.layout.b6, null);
                    TextView txtLoading = (TextView) loadingLayout.findViewById(R.id.gc);
                    txtLoading.setText(R.string.fv);

                    Toast toast = new Toast(PermissionsApplication.getAppContext());
                    // The vertical offset from the centre is the value of
                    // ActivityUtils.getDialogWidth().
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, ActivityUtils.getDialogWidth());
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(loadingLayout);
                    toast.show();
                } else {
                    // This late path matches the dialog's confirm path but reports step 2 instead
                    // of 4 and has no dialog to dismiss.
                    PermissionGuide3.resetGuideState();
                    reportStep(2);
                    finish();
                    ToastUtil.showToast(getString(R.string.dn));
                }

                break;
            default:
                break;
        }

    }

    //b 为操作步骤代号
    final void reportStep(int b) {
        // Builds a new report for each call and sends the current page code with step b. The
        // activity uses steps 1, 2, 3 and 6, and the dialog listeners use 4 and 5.
        PermissionLockActionReport report = new PermissionLockActionReport();
        report.reportLockAction(pageCode, b);
    }

}
