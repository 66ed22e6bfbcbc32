/*
 * Removes the tips window; HideTipsTimerTask posts it to tipHandler.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

final class HideTipsRunnable implements Runnable{

    @Override
    public final void run(){
        PermissionTipsHelper.removeTipsWindow();
    }
}
