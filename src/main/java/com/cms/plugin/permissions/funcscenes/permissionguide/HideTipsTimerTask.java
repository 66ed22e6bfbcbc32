/*
 * Runs on a Timer thread and hands the tips-window removal to tipHandler; when no handler is set,
 * the removal is skipped.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import java.util.TimerTask;

final class HideTipsTimerTask extends TimerTask{

    @Override
    public final void run(){
        if(PermissionTipsHelper.tipHandler != null){
            PermissionTipsHelper.tipHandler.post(new HideTipsRunnable());
        }
    }
}
