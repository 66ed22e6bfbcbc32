/*
 * Empty Activity whose onCreate only calls the base class and sets no content view.
 */
package com.cms.plugin.permissions.hold;

import android.app.Activity;
import android.os.Bundle;

public class Hold4Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
