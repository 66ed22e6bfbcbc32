/*
 * Dialog-mode overlay listing permissions, with an expanded panel and a collapsed bar that clicks
 * or the back key switch between. createView inflates the layout, wires listeners and fills the
 * summary: the simple-mode constructor gives one fixed string, otherwise a header plus a list
 * built from ContentProbe and GuideHelper checks, worded separately on ColorOS 3. show registers a
 * receiver for ACTION_CLOSE_SYSTEM_DIALOGS and dismiss unregisters it, each guarded by a flag.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.ColorOsPermissions;

/**
 * 权限提示界面
 */
public final class PermissionHintView extends OverlayGuide implements View.OnClickListener {
    private LinearLayout expandedLayout;
    /**
     * Package-private because BackKeyListener reads its visibility to choose between collapsing
     * and dismissing.
     */
    LinearLayout collapsedLayout;
    private TextView summaryText;
    private boolean isSimpleMode = false;
    /**
     * Keeps repeated show calls from registering twice and keeps dismiss from unregistering a
     * receiver that is not registered, which would throw IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;
    private CloseDialogReceiver closeDialogReceiver = new CloseDialogReceiver(this);
    private IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    public PermissionHintView(Context ctx) {
        super(ctx);
        useDialogMode();
    }

    // byte 参数仅用于区分构造函数
    public PermissionHintView(Context ctx, byte undefined) {
        this(ctx);
        // Set after the chained constructor has run useDialogMode; createView reads it to pick the
        // fixed summary.
        isSimpleMode = true;
    }

    @Override
    public void createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.x, null);
        expandedLayout = (LinearLayout) rootView.findViewById(R.id.aj);
        collapsedLayout = (LinearLayout) rootView.findViewById(R.id.bi);
        summaryText = (TextView) rootView.findViewById(R.id.an);
        rootView.findViewById(R.id.al).setOnClickListener(this);
        rootView.findViewById(R.id.bj).setOnClickListener(this);
        collapsedLayout.setOnClickListener(this);
        // Lets the root view take focus in touch mode so the key listener below receives back and
        // menu presses.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new BackKeyListener(this));

        if (!isSimpleMode) {
            Resources res = context.getResources();
            // The MMS result is passed as buildPermissionText's hasWapPush argument.
            boolean hasSmsPerm = ContentProbe.hasSms(context);
            boolean hasContactPerm = ContentProbe.hasContacts(context);
            boolean hasCallLogPerm = ContentProbe.hasCallLog(context);
            boolean hasMmsPerm = ContentProbe.hasMms(context);
            // Unlike the probes above, true here means the notification line is added.
            boolean hasNotifyPerm = GuideHelper.needsNotifyGuide();

            StringBuilder sb = new StringBuilder();
            // ColorOS 3 below M gets two fixed strings and no list; ColorOS 3 on M and above, and
            // every other ROM, get a header plus the list.
            if (ColorOsPermissions.isColorOs() && ColorOsPermissions.isColorOs3()) {
                // 兼容colorOSV3的引导文案
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sb.append(res.getString(R.string.b5));

                    sb.append(buildPermissionText(hasSmsPerm,
                            hasContactPerm,
                            hasCallLogPerm,
                            hasMmsPerm,
                            hasNotifyPerm));

                } else {
                    sb.append(res.getString(R.string.b4));

                    sb.append(res.getString(R.string.b6));
                }
            } else {
                sb.append(res.getString(R.string.az));

                sb.append(buildPermissionText(hasSmsPerm,
                        hasContactPerm,
                        hasCallLogPerm,
                        hasMmsPerm,
                        hasNotifyPerm));
            }

            summaryText.setText(sb);
        } else {
            Resources res = context.getResources();
            StringBuilder sb = new StringBuilder();
            sb.append(res.getString(R.string.lh));
            summaryText.setText(sb);
        }
    }

    /**
     * Appends a string for each of the SMS, MMS, contacts and call-log flags that is false, the
     * notification string when hasNotify is true, then b0 always, and deletes the last 、 found
     * anywhere in the result. With only hasSms and hasContact false and hasNotify false, the
     * builder holds b3 + ay + b0 before that deletion; with no 、 present the text is returned
     * unchanged.
     */
    private String buildPermissionText(boolean hasSms, boolean hasContact, boolean hasCallLog, boolean hasWapPush, boolean hasNotify) {
        Resources res = context.getResources();
        StringBuilder perms = new StringBuilder();
        perms.append(!hasSms ? res.getString(R.string.b3) : "")
                .append(!hasWapPush ? res.getString(R.string.b2) : "")
                .append(!hasContact ? res.getString(R.string.ay) : "")
                .append(!hasCallLog ? res.getString(R.string.ax) : "")
                .append(hasNotify ? res.getString(R.string.aw) : "")
                .append(res.getString(R.string.b0));
        // 去掉最后一个分隔符
        int index = perms.lastIndexOf("、");
        if (index != -1) {
            // 、 is a single UTF-16 char, so index to index + 1 removes exactly it.
            perms.replace(index, index + 1, "");
        }

        return perms.toString();
    }

    final void showCollapsed() {
        expandedLayout.setVisibility(View.GONE);
        collapsedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        if (!isReceiverRegistered) {
            context.registerReceiver(closeDialogReceiver, closeDialogFilter);
            isReceiverRegistered = true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isReceiverRegistered) {
            context.unregisterReceiver(closeDialogReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    public void onClick(View v) {
        // al collapses, bj dismisses, and a tap on the collapsed bar bi expands the panel again.
        switch (v.getId()) {
            case R.id.al:
                showCollapsed();
                break;
            case R.id.bj:
                dismiss();
                break;
            case R.id.bi:
                collapsedLayout.setVisibility(View.GONE);
                expandedLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
