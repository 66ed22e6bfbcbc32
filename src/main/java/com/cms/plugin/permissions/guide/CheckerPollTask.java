package com.cms.plugin.permissions.guide;

final class CheckerPollTask implements Runnable {
    private PermissionChecker checker;

    CheckerPollTask(PermissionChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.poll();
    }
}
