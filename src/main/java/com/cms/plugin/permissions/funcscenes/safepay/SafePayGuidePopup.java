package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.utils.FloatWindow;

/**
 * 快捷方式引导悬浮框
 */
@SuppressWarnings("ALL")
public final class SafePayGuidePopup {
    private Context context;
    private FloatWindow floatWindow;

    public SafePayGuidePopup(Context context) {
        // The null check runs after assignment; a null context throws NullPointerException, so a
        // popup never holds null.
        this.context = context;
        if (this.context == null) throw new NullPointerException("Context can't be null.");
    }

    public final void showGuide() {
        // The window is built and configured only once, but every call inflates a fresh view and
        // passes it to show.
        if (floatWindow == null) {
            floatWindow = new FloatWindow(context);
            floatWindow.setFocusable(false);
            floatWindow.setBackgroundColor(Color.WHITE);
            floatWindow.setPosition(Gravity.TOP, 0, 0);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.aw, null);
        // The step strings carry HTML markup, which Html.fromHtml renders as styled text.
        String step1 = context.getResources().getString(R.string.f1);
        String step2 = context.getResources().getString(R.string.f2);
        String step3 = context.getResources().getString(R.string.f3);
        ((TextView) view.findViewById(R.id.ex)).setText(Html.fromHtml(step1));
        ((TextView) view.findViewById(R.id.ey)).setText(Html.fromHtml(step2));
        ((TextView) view.findViewById(R.id.ez)).setText(Html.fromHtml(step3));
        view.findViewById(R.id.ew).setOnClickListener(new PopupClickListener(this));
        floatWindow.show(view);
    }

    public final void hideGuide() {
        // Does nothing if showGuide never ran. The window is not cleared, so a later showGuide
        // reuses it.
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }
}
