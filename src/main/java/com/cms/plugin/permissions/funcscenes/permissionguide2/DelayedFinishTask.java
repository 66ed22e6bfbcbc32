/*
 * Runs on its own thread and blocks for eight seconds, then ends the permission guide. If the
 * sleep is interrupted, the guide ends sooner.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

final class DelayedFinishTask implements Runnable {

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(8000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionGuide.finishGuide();
    }
}
