/*
 * Shows a Toast whose custom view is a bare, fully transparent View built from the stored Context;
 * VivoRomUtils.showToastOnMainThread posts it to the main looper.
 */
package com.cms.accessibilitysupersdk.romcheck;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private Context context;

    ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast toast = new Toast(this.context);
        View vToastLayout = new View(this.context);
        toast.setView(vToastLayout);
        vToastLayout.setAlpha(0.0F);
        toast.show();
    }
}
