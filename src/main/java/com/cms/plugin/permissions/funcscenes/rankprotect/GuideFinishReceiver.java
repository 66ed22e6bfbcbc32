package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 弹框页面引导流程完成时上报最终进度并结束检测
 */
final class GuideFinishReceiver extends BroadcastReceiver {
    private RankProtectChecker checker;

    GuideFinishReceiver(RankProtectChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        new ProgressReporter(this.checker).run();
        this.checker.stop();
    }
}
