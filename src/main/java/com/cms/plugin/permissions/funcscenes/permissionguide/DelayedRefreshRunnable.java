/*
 * Sleeps 8000 ms on whatever thread runs it, then calls showGuideFallback; an interrupted sleep is
 * only logged, and the fallback still runs.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

final class DelayedRefreshRunnable implements Runnable{

    @Override
    public final void run(){
        try{
            Thread.sleep(8000L);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        PermissionTipsHelper.showGuideFallback();
    }
}
