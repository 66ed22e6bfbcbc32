/*
 * Compact guide overlay with a main tip page and a detail page, switched by clicks and by the back
 * key. The constructor stores the title and message, prepares a receiver for the
 * close-system-dialogs broadcast and switches the base class to dialog mode. The base showWindow
 * then calls createView to inflate the layout. Both show paths register the receiver, guarded by
 * receiverRegistered, and dismiss unregisters it after the base class removes the window, so
 * register and unregister stay paired across repeated show and dismiss calls.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.utils.HtmlUtil;

/**
 * 对话框风格遮罩
 */
public final class DialogGuideOverlay extends OverlayGuide implements View.OnClickListener {
    /**
     * 广播接收者
     */
    private CloseDialogReceiver closeReceiver;
    /**
     * 过滤器
     */
    private IntentFilter closeFilter;
    /**
     * 是否已注册接收器
     */
    private boolean receiverRegistered = false;

    /**
     * 主界面，提示页
     */
    private LinearLayout mainPage;
    /**
     * 详情页
     */
    LinearLayout detailPage;
    /**
     * 标题栏的文本
     */
    private String titleText;
    private String messageText;
    private TextView titleView;

    /**
     * 构造函数，传入参数
     *
     * @param formatResId 标题文本
     * @param messageText 内容文本
     */
    private DialogGuideOverlay(Context context, String formatResId, String messageText) {
        super(context);
        this.titleText = formatResId;
        this.messageText = messageText;
        closeReceiver = new CloseDialogReceiver(this);
        closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Must run before any show, since OverlayGuide reads mode when it builds layout params and
        // picks the window type and the helper path.
        useDialogMode();
    }

    /**
     * 构造函数，传入参数
     *
     * @param messageText 内容文本
     */
    public DialogGuideOverlay(Context context, String messageText) {
        // The title comes from a string resource; both strings are rendered as HTML later, in
        // createView.
        this(context, context.getResources().getString(R.string.b1), messageText);
    }

    @SuppressLint("InflateParams")
    @Override
    public final void createView() {
        // Called by OverlayGuide.showWindow on every show, so each show inflates a fresh view tree
        // and rebinds mainPage and detailPage.
        rootView = LayoutInflater.from(context).inflate(R.layout.au, null);
        // 主界面，提示页
        mainPage = (LinearLayout) rootView.findViewById(R.id.en);
        // 详情页
        detailPage = (LinearLayout) rootView.findViewById(R.id.es);

        TextView textView = (TextView) rootView.findViewById(R.id.eo);
        textView.setText(HtmlUtil.fromHtml(titleText));
        // 内容
        titleView = (TextView) rootView.findViewById(R.id.er);
        // 设置内容文本
        titleView.setText(HtmlUtil.fromHtml(messageText));
        // 了解详情文本
        rootView.findViewById(R.id.ep).setOnClickListener(this);
        // 我知道了按钮
        rootView.findViewById(R.id.et).setOnClickListener(this);
        // 详情页
        detailPage.setOnClickListener(this);
        // 获取窗体需要的焦点才能实现
        rootView.setFocusableInTouchMode(true);
        // Dialog mode skips the base class key and touch listeners, so this listener is the
        // overlay's only Back and Menu handling.
        rootView.setOnKeyListener(new DialogBackKeyListener(this));
    }

    /**
     * 显示详情页面
     */
    final void showDetailPage() {
        // Also reached from DialogBackKeyListener; the main page is hidden, not removed, so a tap
        // on the detail page can restore it.
        mainPage.setVisibility(View.GONE);
        detailPage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void show() {
        super.show();
        registerCloseReceiver();
    }

    /**
     * 注册关闭系统对话框广播
     */
    private void registerCloseReceiver() {
        // The flag keeps a second call from registering the receiver again; if registerReceiver
        // throws, the flag stays false and a later call retries.
        try {
            if (!receiverRegistered) {
                context.registerReceiver(closeReceiver, closeFilter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showWindow(int gravity, int xoffset, int yoffset) {
        // show also ends up here through super.show, so registerCloseReceiver runs twice on show;
        // the flag makes the second call do nothing.
        super.showWindow(gravity, xoffset, yoffset);
        registerCloseReceiver();
    }

    @Override
    public final void dismiss() {
        // The window is removed first; the flag is then cleared so the next show registers the
        // receiver again.
        super.dismiss();
        try {
            if (receiverRegistered) {
                context.unregisterReceiver(closeReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // R.id.es is the detail page itself, so a tap anywhere on it returns to the main page.
        switch (v.getId()) {
            // 了解详情
            case R.id.ep:
                showDetailPage();
                break;

            // 返回主界面
            case R.id.es:
                detailPage.setVisibility(View.GONE);
                mainPage.setVisibility(View.VISIBLE);
                break;

            // 知道了
            case R.id.et:
                dismiss();
                break;

            default:
                break;
        }
    }
}
