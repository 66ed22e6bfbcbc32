/*
 * Confirm handler for the dialog from ThirdPermissionDialogClickListener; after removing the tips
 * window, it picks exactly one guide path. The accessibility guide comes first when no guide is
 * required and accessibility is locally enabled. Otherwise EMUI 5, then EMUI 4 or 5, then EMUI 8
 * each build a permission list for ProtectGuideDispatcher.guideWithoutAccessibility, and any other
 * ROM falls back to GuideDelayScheduler.showGuide(253, false).
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.EmuiHelper;

import java.util.ArrayList;

final class ThirdDialogConfirmListener implements View.OnClickListener{
    private ThirdPermissionDialogClickListener owner;

    ThirdDialogConfirmListener(ThirdPermissionDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(owner.context)){
            NotificationSettings.getInstance().setLastestOpenEntry(123);
            AccessibilityGuideManager.startGuide(owner.context, 34, "74", true, null);
        }
        else if (EmuiHelper.isEmui5()){
            SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
            // The list can end up empty and is still passed to the dispatcher: for example, when
            // notification read is granted, no reminder guide is needed, and the autostart page
            // was already entered.
            ArrayList<Constant.Permission> list = new ArrayList<>();
            if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)){
                list.add(Constant.Permission.NOTIFICATION_READ);
            }

            if (GuideHelper.needsRerminGuide()){
                list.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
            }

            // Inside this branch isEmui5 already holds, so the autostart-page flag alone decides
            // whether EMUI_MULT_PERMISSION is added.
            if (EmuiHelper.isEmui5() && !SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false)){
                list.add(Constant.Permission.EMUI_MULT_PERMISSION);
            }

            ProtectGuideDispatcher.guideWithoutAccessibility(owner.context, list);
        }
        else if (EmuiHelper.isEmui4Or5()){
            ArrayList<Constant.Permission> list = new ArrayList<>();
            if (GuideHelper.needsAutostartGuideSetup()){
                list.add(Constant.Permission.EMUI_MULT_PERMISSION);
            }

            if (!RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP)){
                //自启动
                list.add(Constant.Permission.AUTO_SETUP);
            }
            ProtectGuideDispatcher.guideWithoutAccessibility(owner.context, list);
        }
        else if (EmuiHelper.isEmui8()) {
            // Applies only until the autostart page has been entered: the guide covers AUTO_SETUP
            // alone and the confirm-dialog flag is set. Afterwards, confirming on EMUI 8 does
            // nothing beyond removing the tips window.
            if (!SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false)) {
                ArrayList<Constant.Permission> list1 = new ArrayList<>();
                list1.add(Constant.Permission.AUTO_SETUP);
                ProtectGuideDispatcher.guideWithoutAccessibility(owner.context, list1);
                SettingsManager.getInstance().putBoolean("should_show_auto_start_confirm_dialog", true);
            }
        }
        else {
            GuideDelayScheduler.showGuide(253, false);
        }
    }
}
