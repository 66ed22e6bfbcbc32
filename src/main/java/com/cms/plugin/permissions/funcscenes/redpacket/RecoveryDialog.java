/*
 * Red packet recovery dialog. It is built lazily on the first showDialog call and then reused.
 * Each show reports the missing-permission state with 1. The click listener reports with 2,
 * dismisses, and hands recovery to the defend service. The key listener dismisses on a back-key
 * release.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.content.Context;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.report.DialogReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

/**
 * 红包恢复弹窗
 */

public final class RecoveryDialog {
    Context context;
    NoticeDialogApi dialog;

    public RecoveryDialog(Context context) {
        super();
        this.context = context;
    }

    public final boolean showDialog() {
        // Later calls skip construction and show the same instance again, so its listeners are
        // attached only once.
        if (null == dialog) {

            dialog = new DialogWrapper(context, 17);
            dialog.setBackgroundRes(R.string.fc);
            dialog.setMessageRes(1);
            dialog.setContentRes(R.string.fa);
            dialog.setSubtitleRes(R.string.fb);
            dialog.setGravity(R.drawable.dv);
            dialog.setActionClickListener(new RecoveryClickListener(this));
            dialog.setOnDismissListener(new RecoveryDismissListener());
            dialog.setOnKeyListener(new RecoveryKeyListener(this));
        }

        dialog.show();

        reportPermissionState((byte) 1);

        // The result is true whenever the call completes.
        return true;
    }

    //上报无权限状态，参数state为上报类型
    static void reportPermissionState(byte state) {
        // The listener check wins. Listener off reports 503. Listener on but self-test unavailable
        // reports 502. When both are fine, nothing is reported.
        boolean hasNotificationPem = NotifyListenerUtil.isNotificationListenerEnabled();
        boolean isValid = NotificationSettings.getInstance().isSelfTestAvailable();

        //判断具体类型，上报
        if (!hasNotificationPem) {
            DialogReport.report(503, state);
        } else if (!isValid) {
            DialogReport.report(502, state);
        }
    }
}
