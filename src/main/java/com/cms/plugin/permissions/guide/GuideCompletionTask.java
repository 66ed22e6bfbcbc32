/*
 * Runs as a delayed Runnable after the settings page opens, first killing the guide task through
 * GuideDelayScheduler and then telling PermissionGuideBroadcaster that the guide has finished.
 */
package com.cms.plugin.permissions.guide;

import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;

/**
 * 引导完成任务.
 * <p>
 * 打开设置页后延迟执行{@link GuideCompletionTask}去处理收尾工作
 */
final class GuideCompletionTask implements Runnable {
    @Override
    public final void run() {
        final Context context = PermissionsApplication.getAppContext();
        GuideDelayScheduler.killGuideTask(context);
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }
}
