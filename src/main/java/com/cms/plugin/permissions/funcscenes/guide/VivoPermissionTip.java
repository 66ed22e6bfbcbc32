/*
 * Shows a notice dialog asking the user to enable missing permissions. needsPermissionTip checks
 * feature flags 50 and 51, writes the shared highlightText and reports whether a tip is needed.
 * show then builds the message from the static texts, so needsPermissionTip must run first for the
 * highlight to match. The dialog's button, dismiss and back-key handling use ConfirmClickListener,
 * DismissListener and BackKeyListener.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.common.controls.dialog.NoticeDialogApi;

public final class VivoPermissionTip {
    private static String titleText = "充电保护功能不稳定，需要开启";
    private static String suffixText = "";
    /**
     * Starts empty and is written only by needsPermissionTip. When both flags are enabled it keeps
     * its previous value.
     */
    private static String highlightText = "";
    NoticeDialogApi dialog;
    Context context;

    VivoPermissionTip(Context paramContext) {
        this.context = paramContext;
    }

    public static boolean needsPermissionTip() {
        boolean needsGuide = false;
        // Example: flag 50 on and flag 51 off highlights only the lock-screen text and returns
        // true. Both flags on returns false.
        if (com.common.rom.VivoUtils.isVivoOs3Plus()) {
            boolean backgroundPopupAllowed = FeatureTracker.getInstance().isFeatureEnabled(50);
            boolean lockScreenDisplayAllowed = FeatureTracker.getInstance().isFeatureEnabled(51);
            if (backgroundPopupAllowed) {
                if (!lockScreenDisplayAllowed) {
                    highlightText = "锁屏显示权限";
                }
            } else if (lockScreenDisplayAllowed) {
                highlightText = "后台弹出界面权限";
            } else {
                highlightText = "锁屏显示，后台弹出界面权限";
            }
            if (!backgroundPopupAllowed || !lockScreenDisplayAllowed) {
                needsGuide = true;
            }
        }
        return needsGuide;
    }

    public final void show() {
        // Built on the first show and reused afterwards; with no context nothing is shown.
        if (this.dialog == null) {
            if (this.context == null) {
                return;
            }

            this.dialog = new com.common.controls.dialog.DialogWrapper(this.context, 27);
            this.dialog.setTitleText("功能受限");
            // Html.fromHtml renders only the highlight part in color #3575E2.
            Spanned message = Html.fromHtml(titleText + "<font color=#3575E2>" + highlightText + "</font>" + suffixText);
            this.dialog.setMessage(message);
            this.dialog.setSubtitleText("立即修复");
            this.dialog.setGravity(R.drawable.ej);
            this.dialog.setActionClickListener(new ConfirmClickListener(this));
            this.dialog.setOnDismissListener(new DismissListener());
            this.dialog.setOnKeyListener(new BackKeyListener(this));
        }

        this.dialog.show();
    }
}
