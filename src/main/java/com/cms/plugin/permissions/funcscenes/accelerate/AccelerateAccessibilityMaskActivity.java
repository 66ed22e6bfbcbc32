/*
 * Activity that only runs the base onCreate and sets no content; its click handler takes no action
 * for any view.
 */
package com.cms.plugin.permissions.funcscenes.accelerate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AccelerateAccessibilityMaskActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
    }
}
