/*
 * Click handler that removes the tips window but leaves the tips message in place, then calls
 * GuideDelayScheduler.showGuide with 251 and true.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.guide.GuideDelayScheduler;

final class DismissClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        GuideDelayScheduler.showGuide(251, true);
    }
}
