/*
 * Counts how many of the checker's requested permissions RankProtectUtils reports as granted and
 * passes that count with the list size to the progress listener; RankProtectChecker.start() posts
 * it 300 ms later.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

/**
 * 管理权限请求进度事件
 */
final class ProgressReporter implements Runnable {
    private RankProtectChecker checker;

    ProgressReporter(RankProtectChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        // stop() may clear either field before this delayed run, in which case nothing is
        // reported.
        if (this.checker.permissions == null ||
                this.checker.progressListener == null) {
            return;
        }

        // 统计已开启的权限数
        int count = 0;
        for (Object permission : this.checker.permissions) {
            // For example, three permissions with two granted give onProgress(2, 3).
            if (RankProtectUtils.checkPermission((Constant.Permission) permission)) {
                count++;
            }
        }

        // 通知已开启数与总数
        this.checker.progressListener.onProgress(count,
                this.checker.permissions.size());
    }
}
