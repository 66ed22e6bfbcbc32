package com.cms.plugin.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Transparent trampoline for Samsung: opens this app's settings page, where its permissions are
 * switched, with a toast guide on top, and finishes when the user comes back.
 */
public class SamsungPermissionGuiderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new LinearLayout(this));
        Intent page = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        page.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            startActivity(page);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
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
}
