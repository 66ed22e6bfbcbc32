package com.cms.accessibilitysdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cms.accessibilitysdk.guide.PermissionGuide;
import com.cms.accessibilitysdk.guide.PermissionGuideListener;
import com.cms.accessibilitysdk.util.permission.PermissionGuideFactory;

public class OpenPermissionFacadeActivity extends Activity {

    private static Activity mActivity;
    private boolean isFirstCome = true;

    public static final String ACTION = "action";
    public static final String ACTION_FINISH_SELF = "action_finis_self";
    public static final String ACTION_GUIDE_PERMISSION = "action_guide_permission";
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mActivity = this;

        if (intent != null) {
            String action = intent.getStringExtra(ACTION);
            if(ACTION_FINISH_SELF.equals(action)) {
                finishCurrentActivity();
            } else if (ACTION_GUIDE_PERMISSION.equals(action)) {
                guide2PermissionView();
            }
        }
    }

    private void finishCurrentActivity() {
        finish();
    }

    private void guide2PermissionView() {
        PermissionGuide permissionGuide = PermissionGuideFactory.create(this, 2);
        if (permissionGuide != null) {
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
