/*
 * Floating window at the top center that shows two HTML-formatted strings and a close control,
 * displayed through FloatWindowHelper. The constructor builds the helper and inflates and wires
 * the view once, so show only attaches it. show registers a close-system-dialogs receiver and
 * dismiss unregisters it, with receiverRegistered keeping the two paired. The window closes
 * through the close control or through Back or Menu.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.utils.FloatWindowHelper;

/**
 * 展示一个窗口，窗口内容为HTML
 */
public final class HtmlGuideWindow implements View.OnClickListener {
    private Context context;
    private Resources resources;

    /**
     * 广播接收者
     */
    private HtmlGuideCloseReceiver closeReceiver;
    /**
     * 过滤器
     */
    private IntentFilter closeFilter;
    /**
     * 是否已注册接收器
     */
    private boolean receiverRegistered = false;
    private FloatWindowHelper w = null;
    private boolean showing = false;
    private View rootView;

    public HtmlGuideWindow(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
        closeReceiver = new HtmlGuideCloseReceiver(this);
        closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        w = new FloatWindowHelper(this.context);
        w.setMode(1);
        w.setWidth(LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Inflated once here, so every later show reuses this same view.
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout.b0, null);
        rootView.findViewById(R.id.ej).setOnClickListener(this);

        TextView tv;
        tv = (TextView) rootView.findViewById(R.id.el);
        tv.setText(Html.fromHtml(resources.getString(R.string.g5)));
        tv = (TextView) rootView.findViewById(R.id.em);
        tv.setText(Html.fromHtml(resources.getString(R.string.g6)));

        // 获取窗体需要的焦点才能实现
        rootView.setFocusableInTouchMode(true);
        // Focusable in touch mode lets the root view receive Back and Menu key events.
        rootView.setOnKeyListener(new HtmlGuideBackKeyListener(this));
    }

    public final void show() {
        w.show(rootView);

        // Registered only on the first show after construction or dismiss, so a second show
        // without dismiss does not register twice.
        if (!receiverRegistered) {
            context.registerReceiver(closeReceiver, closeFilter);
            receiverRegistered = true;
        }

        showing = true;
    }

    public final void dismiss() {
        if (w != null) {
            w.dismiss();
            showing = false;
        }

        // The flag is cleared here, so a second dismiss skips unregisterReceiver and the next show
        // registers again.
        if (receiverRegistered) {
            context.unregisterReceiver(closeReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Set after the helper's show returns and cleared in dismiss.
     */
    public final boolean isShowing() {
        return showing;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 点击关闭指引
            case R.id.ej:
                dismiss();
                break;

            default:
                break;
        }
    }
}
