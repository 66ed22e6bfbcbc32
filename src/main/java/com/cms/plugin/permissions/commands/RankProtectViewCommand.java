/*
 * Sends the action code in args[0] to the RankProtectPage singleton and returns a view only for
 * code 1.
 */
package com.cms.plugin.permissions.commands;

import android.app.Activity;
import android.view.View;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.rankprotect.ui.RankProtectPage;

/**
 * 按操作码处理榜单保护页面，仅操作码1返回创建的视图
 */

final class RankProtectViewCommand extends SimpleCommandInvoker {
    @Override
    public final Object invoke(Object... args) {
        View page = null;
        // Both casts run before the switch. So args needs at least two entries, and args[1] must
        // be an Activity or null, even for codes 2 to 4.
        int action = (int) args[0];
        Activity activity = (Activity) args[1];
        // Codes outside 1 to 4 match no case, take no action, and return null.
        switch (action) {
            case 1:
                page = RankProtectPage.getInstance().createView(activity);
                break;
            case 2:
                RankProtectPage.getInstance().playEntryAnimations();
                break;
            case 3:
                RankProtectPage.getInstance().onDialogCancel();
                break;
            case 4:
                RankProtectPage.getInstance().release();
                break;
        }
        // Only code 1 assigns page, so codes 2, 3 and 4 return null.
        return page;
    }
}
