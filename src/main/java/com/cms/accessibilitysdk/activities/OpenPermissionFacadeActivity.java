/*
 * Gives code without an activity a foreground activity from which settings pages, permission
 * guides and system intents can be started. The static helpers start it under NEW_TASK with an
 * action extra. onCreate and onNewIntent send that action to finishing, showing a guide, or
 * opening the page held in the static pendingPage. The instance is kept in the static mActivity so
 * startIntent can launch from it, and it finishes on its second onResume, after the user returns.
 */
package com.cms.accessibilitysdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cms.accessibilitysdk.guide.PermissionGuide;
import com.cms.accessibilitysdk.guide.PermissionGuideListener;
import com.cms.accessibilitysdk.util.permission.PermissionGuideFactory;
import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.modle.ModelParseBean;
import com.cms.plugin.permissions.PermissionsApplication;

public class OpenPermissionFacadeActivity extends Activity {

    /**
     * Set on create and on each new intent, and cleared only by the same instance when it is
     * destroyed. While it is null, startIntent fails inside its try and only prints the stack
     * trace.
     */
    private static Activity mActivity;
    private boolean isFirstCome = true;

    public static final String ACTION = "action";
    public static final String ACTION_FINISH_SELF = "action_finis_self";
    public static final String ACTION_GUIDE_PERMISSION = "action_guide_permission";
    public static final String ACTION_OPEN_PAGE = "action_open_page";
    // The id of the Oppo accessibility page item.
    private static final int OPPO_ACCESSIBILITY_ITEM = 41;
    /**
     * This holds a single page: a second openPage before the first page is opened replaces it.
     */
    private static ModelParseBean pendingPage;
    private static final String ACTION_NOTI_ACCE = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getStringExtra(ACTION);
            if(ACTION_FINISH_SELF.equals(action)) {
                finishCurrentActivity();
            } else if (ACTION_GUIDE_PERMISSION.equals(action)) {
                guide2PermissionView();
            } else if (ACTION_OPEN_PAGE.equals(action)) {
                openPendingPage();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirstCome) {
            isFirstCome = false;
        } else {
            finishCurrentActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance being destroyed from clearing the reference
        // held for a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mActivity = this;
        // Resetting the flag makes the resume that follows this intent count as the first, so the
        // activity finishes only after the user returns from whatever this intent opens.
        isFirstCome = true;

        if (intent != null) {
            String action = intent.getStringExtra(ACTION);
            if(ACTION_FINISH_SELF.equals(action)) {
                finishCurrentActivity();
            } else if (ACTION_GUIDE_PERMISSION.equals(action)) {
                guide2PermissionView();
            } else if (ACTION_OPEN_PAGE.equals(action)) {
                openPendingPage();
            }
        }
    }

    private void openPendingPage() {
        if (pendingPage != null) {
            ModelParseBean page = pendingPage;
            // The page is cleared before it is launched, so a repeated ACTION_OPEN_PAGE intent
            // does not open the same page again.
            pendingPage = null;
            page.launch(this);
        }
    }

    // Opens the settings page of a mould from this activity, so the page lands on a task the user
    // comes back from.
    public static void openPage(Context context, ModelParseBean bean) {
        // The page is stored statically because the intent carries only the action string.
        pendingPage = bean;
        start(context, ACTION_OPEN_PAGE);
    }

    public static void finishSelf(Context context) {
        start(context, ACTION_FINISH_SELF);
    }

    // True when this ROM's moulds can open the Oppo accessibility page (item 41).
    public static boolean isUseOppoAccessibilityActivity() {
        // A non-null item from the application-context manager is what counts as present.
        return AccessibilityEventManager.getInstance(PermissionsApplication.getAppContext())
                .findItem(OPPO_ACCESSIBILITY_ITEM) != null;
    }

    private static void start(Context context, String action) {
        try {
            Intent intent = new Intent(context, OpenPermissionFacadeActivity.class);
            intent.putExtra(ACTION, action);
            // NEW_TASK is required because the caller's context may not be an activity. Any
            // failure to start is printed and otherwise ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishCurrentActivity() {
        finish();
    }

    private void guide2PermissionView() {
        // The factory may return null, and then no guide is shown.
        PermissionGuide permissionGuide = PermissionGuideFactory.create(this, 2);
        if (permissionGuide != null) {
            // The guide is shown with no listener, so nothing is called back when it finishes.
            permissionGuide.setListener((PermissionGuideListener) null);
            permissionGuide.show();
        }
    }

    public static void startIntent(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startNotificationRead() {
        startIntent(new Intent(ACTION_NOTI_ACCE));
    }

    public static void startOppoAutoStart1() {
        Intent intent = new Intent();
        // This is an explicit component in another package. startIntent already catches a failed
        // start, so the surrounding try adds no separate handling.
        intent.setClassName("com.oppo.safe","com.oppo.safe.permission.startup.StartupManagerActivity");
        try{
            startIntent(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void startOppoAutoStart2() {
        Intent intent = new Intent();
        intent.setClassName("com.oppo.safe","com.oppo.safe.SecureSafeMainActivity");
        try{
            startIntent(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
