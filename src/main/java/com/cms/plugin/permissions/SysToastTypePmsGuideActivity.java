package com.cms.plugin.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionReport;

/**
 * Transparent trampoline: opens the ROM's permission page for its intention and shows the guide
 * as a system toast, which needs no overlay permission. It stays under the page and finishes when
 * the user comes back or killSelf is called.
 */
public class SysToastTypePmsGuideActivity extends Activity {
    public static final String EXTRA_INTENTION = "intention";
    private static final String EXTRA_ACTION = "extra_action";
    private static final String ACTION_KILL_SELF = "kill_sys_toast_guide";
    private static boolean alive = false;

    /**
     * Brings the running instance to the front with CLEAR_TOP, which also closes the page above
     * it, and lets it finish.
     */
    public static void killSelf(Context context) {
        if (alive) {
            Intent intent = new Intent(context, SysToastTypePmsGuideActivity.class);
            intent.putExtra(EXTRA_ACTION, ACTION_KILL_SELF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.startActivitySafely(context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new LinearLayout(this));
        alive = true;
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (ACTION_KILL_SELF.equals(intent.getStringExtra(EXTRA_ACTION))) {
            finish();
            return;
        }
        int intention = intent.getIntExtra(EXTRA_INTENTION, 0);
        // Intention 4 comes from the routing activity, which has already opened the page.
        if (intention == 4) {
            showToastGuide();
            finish();
            return;
        }
        Intent page = getPermissionPage(intention);
        if (page == null) {
            finish();
            return;
        }
        PermissionReport.setClassName(GuideDelayScheduler.getIntentTarget(page));
        page.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            startActivity(page);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        showToastGuide();
    }

    /**
     * 1 safe pay on Vivo OS 2.5/2.6, 2 safe pay on MIUI without the permission editor, 3 safe pay
     * on EMUI 4.0/4.1/9, 6 iQOO Secure compatible devices; no intention is the Vivo auto-setup
     * page.
     */
    private Intent getPermissionPage(int intention) {
        switch (intention) {
            case 1:
            case 3:
                return PermissionGuide3.getPermissionSettingIntent(this);
            case 2:
                return PermissionGuide3.getDefaultPermissionIntent();
            case 6:
                return VivoRomUtils.getPermissionManagerIntent(this);
            default:
                return PermissionGuide3.getOemSettingsIntent(this);
        }
    }

    private void showToastGuide() {
        Context context = getApplicationContext();
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        View toastView = LayoutInflater.from(context).inflate(R.layout.y, new LinearLayout(context));
        toastView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        toast.setView(toastView);
        toast.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    protected void onDestroy() {
        alive = false;
        super.onDestroy();
    }
}
