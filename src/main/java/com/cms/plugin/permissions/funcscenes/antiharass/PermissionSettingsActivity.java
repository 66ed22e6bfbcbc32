/*
 * Shows the anti-harassment permission screen: notification listener, float window, accessibility
 * entry and the accelerate button. onResume and onNewIntent call refreshStatus, which hands a
 * SettingsRefreshRunnable to the background thread. checkPermissionStates counts missing
 * permissions, posts icon updates through the main-thread handler, and then posts
 * SettingsSyncRunnable with the totals. Each click reports a CheatBlockReport event and then
 * starts the matching guide. The handler is created in onCreate and must exist before any
 * set*Status call.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.common.KsBaseActivity;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.compat.FloatWindowCompat;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.cms.plugin.permissions.report.CheatBlockReport;
import com.common.rom.EmuiHelper;
import com.common.utils.BackgroundThread;

public class PermissionSettingsActivity extends KsBaseActivity implements View.OnClickListener {

    Button accelerateButton;
    TextView floatLabel;
    ImageView floatIcon;
    Handler handler;

    TextView notificationLabel;
    ImageView notificationIcon;
    //无障碍
    View accessibilityButton;
    ImageView accessibilityIcon;
    public static final String FLOAT_SUCCESS = "FLOAT_SUCCESS";
    public static final String NOTIFICATIONREAD_SUCCESS = "NOTIFICATIONREAD_SUCCESS";
    public static final String COME_FROM = "come_from";
    /**
     * missingCount counts every missing item, including the special ones; missingSpecialCount
     * counts only the four numbered special permissions. Example: listener off, float window
     * granted, anti-harass not active, permission 14 missing and the tracker not loaded gives 2
     * and 1.
     */
    int missingCount = 0;
    int missingSpecialCount = 0;

    //统计缺失的权限并更新各项状态
    static void checkPermissionStates(PermissionSettingsActivity activity) {
        // Both counters are reset first so that repeated refreshes do not add to earlier totals.
        activity.missingCount = 0;
        activity.missingSpecialCount = 0;
        // The notification-listener check feeds setFloatStatus (ToggleVisibilityRunnable), so that
        // toggle follows the listener state.
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            activity.missingCount++;
            activity.setFloatStatus(false);
        } else {
            activity.setFloatStatus(true);
        }
        // When float checking is unsupported, nothing is counted and setNotificationStatus is not
        // called.
        if (FloatWindowCompat.isFloatCheckSupported()) {
            if (!PermissionStateUtil.hasFloatWindowPermission()) {
                activity.missingCount++;
                activity.setNotificationStatus(false);
            } else {
                activity.setNotificationStatus(true);
            }
        }
        // This item counts as missing when isAntiHarassActive returns true.
        if (AntiHarassGuide2.isAntiHarassActive()) {
            activity.missingCount++;
        }
        if (!PermissionStateUtil.hasSpecialPermission14(activity)) {
            // If the tracker is not loaded, the ternary yields true and the item counts as
            // missing. Once it is loaded, the item counts only when the tracker also reports it
            // not granted.
            if (FeatureTracker.getInstance().isLoaded() ? !FeatureTracker.getInstance().isGranted(14) : true) {
                activity.missingCount++;
                activity.missingSpecialCount++;
            }
        }
        if (!PermissionStateUtil.hasSpecialPermission18(activity)) {
            if (FeatureTracker.getInstance().isLoaded() ? !FeatureTracker.getInstance().isGranted(18) : true) {
                activity.missingCount++;
                activity.missingSpecialCount++;
            }
        }
        if (!PermissionStateUtil.hasSpecialPermission21(activity)) {
            if (FeatureTracker.getInstance().isLoaded() ? !FeatureTracker.getInstance().isGranted(21) : true) {
                activity.missingCount++;
                activity.missingSpecialCount++;
            }
        }
        if (!PermissionStateUtil.hasSpecialPermission11(activity)) {
            if (FeatureTracker.getInstance().isLoaded() ? !FeatureTracker.getInstance().isGranted(11) : true) {
                activity.missingCount++;
                activity.missingSpecialCount++;
            }
        }
        // This is posted after all counts are final, so the runnable sees the complete totals on
        // the handler thread.
        activity.handler.post(new SettingsSyncRunnable(activity));
    }

    //更新无障碍入口的图标与可点击状态
    static void applyAccessibilityState(PermissionSettingsActivity activity, boolean enabled) {
        // By default, enabled shows f9 and disables the entry. The EMUI checks below run
        // afterwards and override it: a forced entry is always clickable, and a pre-granted one is
        // always disabled.
        activity.accessibilityIcon.setImageResource(enabled ? R.drawable.f9 : R.drawable.dd);
        activity.accessibilityButton.setEnabled(!enabled);
        activity.accessibilityButton.setClickable(!enabled);
        if (EmuiHelper.shouldForceAccessibilityEntry()) {
            activity.accessibilityIcon.setImageResource(R.drawable.dd);
            activity.accessibilityButton.setEnabled(true);
            activity.accessibilityButton.setClickable(true);
        } else if (EmuiHelper.isAccessibilityPreGranted()) {
            activity.accessibilityIcon.setImageResource(R.drawable.f9);
            activity.accessibilityButton.setEnabled(false);
            activity.accessibilityButton.setClickable(false);
        }
        // The report follows the enabled argument (0 when enabled, 1 otherwise), not the EMUI
        // override.
        CheatBlockReport.report((byte) 0x02, enabled ? (byte) 0 : (byte) 1);
    }

    static void applyAccelerateButtonState(PermissionSettingsActivity activity, boolean visible) {
        // GONE also removes the button from the layout, not just from view.
        activity.accelerateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        CheatBlockReport.report((byte) 0x05, visible ? (byte) 1 : (byte) 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r);
        // A Handler created without a Looper binds to this main thread. Every later status update
        // posts through it.
        this.handler = new Handler();

        View header = findViewById(R.id.aq);
        setStatusBarColor(R.color.y);
        TextView title = (TextView) header.findViewById(R.id.fy);
        title.setText(com.cms.plugin.permissions.R.string.c5);
        // Tapping the header goes to the R.id.aq case, which finishes the activity.
        header.setOnClickListener(this);

        accessibilityButton = findViewById(R.id.as);
        accessibilityButton.setOnClickListener(this);

        TextView accelerateIntro = (TextView) findViewById(R.id.ar);
        String accelerateIntroStr = this.getResources().getString(R.string.jv);
        // Html.fromHtml is needed because the intro string resource holds markup.
        accelerateIntro.setText(Html.fromHtml(accelerateIntroStr));

        floatIcon = (ImageView) findViewById(R.id.az);
        floatLabel = (TextView) findViewById(R.id.b0);
        floatLabel.setOnClickListener(this);

        notificationIcon = (ImageView) findViewById(R.id.b4);
        notificationLabel = (TextView) findViewById(R.id.b5);
        notificationLabel.setOnClickListener(this);

        accessibilityIcon = (ImageView) findViewById(R.id.av);

        accelerateButton = (Button) findViewById(R.id.b6);
        accelerateButton.setOnClickListener(this);
        // On EMUI 4 or 5, b1 is hidden, and tapping the accessibility entry takes a different path
        // in onClick.
        if (EmuiHelper.isEmui4Or5()) {
            findViewById(R.id.b1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.b1).setVisibility(View.VISIBLE);
        }
        //防骚扰启动详情页
        CheatBlockReport.report((byte) 0x01, (byte) 0x01);
    }

    /**
     * @param intent 根据来源标记更新对应权限状态
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A refresh is started in the background, and then the status named by the come_from
            // extra is set at once.
            refreshStatus();
            String come_from_value = intent.getStringExtra(COME_FROM);
            // Calling equalsIgnoreCase on the constant means a missing (null) extra matches
            // neither branch.
            if (FLOAT_SUCCESS.equalsIgnoreCase(come_from_value)) {
                // Following the crossed pairing in checkPermissionStates, float success updates
                // setNotificationStatus.
                setNotificationStatus(true);
            } else if (NOTIFICATIONREAD_SUCCESS.equalsIgnoreCase(come_from_value)) {
                setFloatStatus(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aq:
                finish();
                break;
            case R.id.as:
                if (EmuiHelper.isEmui4Or5()) {
                    PermissionGuideManager.onGuideShown();
                } else {
                    //点击防骚扰
                    CheatBlockReport.report((byte) 0x02, (byte) 0x02);
                    Intent intent = PermissionStateUtil.getGuideIntent();
                    // If nothing can resolve the guide intent, a toast is shown instead of
                    // starting the check.
                    if (PermissionStateUtil.canResolveIntent(PermissionsApplication.getAppContext(), intent)) {
                        PermissionGuideManager.checkAntiHarassPermissions();
                    } else {
                        Toast.makeText(this, R.string.c4, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.b0:
                //点击通知使用权权限去设置
                CheatBlockReport.report((byte) 0x03, (byte) 0x02);
                // Entry 106 is recorded as the last opened entry before the recheck starts. The b5
                // case records 105.
                NotificationSettings.getInstance().setLastestOpenEntry(106);
                PermissionGuideManager.onRecheckAction();
                break;
            case R.id.b5:
                //点击悬浮窗权限去设置
                CheatBlockReport.report((byte) 0x04, (byte) 0x02);
                NotificationSettings.getInstance().setLastestOpenEntry(105);
                PermissionGuideManager.startAccessibilityCheck();
                break;
            case R.id.b6:
                CheatBlockReport.report((byte) 0x05, (byte) 0x02);
                AntiHarassGuide2.handleGuideAction(this, null, (byte) 6);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
    }

    private void refreshStatus() {
        // The state checks run off the main thread, and their view updates come back through
        // handler.
        BackgroundThread.postDelayed(new SettingsRefreshRunnable(this));
    }

    final void setFloatStatus(boolean canChecked) {
        // Posting through handler lets this be called from the background thread while the view
        // changes still run on the main thread.
        handler.post(new ToggleVisibilityRunnable(this, canChecked));
    }

    final void setNotificationStatus(boolean canChecked) {
        handler.post(new SecondaryToggleRunnable(this, canChecked));
    }
}
