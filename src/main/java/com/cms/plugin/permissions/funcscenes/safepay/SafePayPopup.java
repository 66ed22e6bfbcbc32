/*
 * Shows a non-focusable floating window that holds three HTML-formatted tip lines and a view that
 * closes it when clicked. The floating window is created once and reused by later show calls.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.utils.FloatWindowHelper;

public final class SafePayPopup {
    private FloatWindowHelper floatWindow;
    private Context context;

    /**
     * The field is assigned before the null check, so a null context still throws here.
     */
    public SafePayPopup(Context context) {
        this.context = context;
        if (this.context == null) {
            throw new NullPointerException("Context can't be null.");
        }
    }

    public final void show() {
        // Configures the window only on first use. Each show inflates a new view, so the texts and
        // the listener are bound again every time.
        if (floatWindow == null) {
            floatWindow = new FloatWindowHelper(context);

            floatWindow.setFocusable(false);

            floatWindow.setWidth(-1);

            floatWindow.setGravity(48, 0, 0);
        }
        View popupView = LayoutInflater.from(context).inflate(R.layout.at, null);

        String one = context.getResources().getString(R.string.eu);
        String two = context.getResources().getString(R.string.ev);
        String three = context.getResources().getString(R.string.ew);

        ((TextView) popupView.findViewById(R.id.ek)).setText(Html.fromHtml(one));
        ((TextView) popupView.findViewById(R.id.el)).setText(Html.fromHtml(two));
        ((TextView) popupView.findViewById(R.id.em)).setText(Html.fromHtml(three));

        popupView.findViewById(R.id.ej).setOnClickListener(new SafePayPopupDismissListener(this));

        floatWindow.show(popupView);
    }

    /**
     * Does nothing if show was never called.
     */
    public final void dismiss() {
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }
}
