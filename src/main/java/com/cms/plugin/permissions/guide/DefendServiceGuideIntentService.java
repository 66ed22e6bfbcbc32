/*
 * Background service that turns guide action strings into calls on the permission-guide flows.
 * Callers use one of the static guideActionInDefendService helpers, which start this service with
 * an explicit intent. IntentService then hands each intent, one at a time on its worker thread, to
 * onHandleIntent, which compares the action with the constants and calls the matching flow. Every
 * action whose name says WITHOUT_ACCESSIBILITY, and each anti-harassment action, first resets the
 * multi-permission page flag. The two notification accessibility actions take their scene from
 * resolveScene.
 */
package com.cms.plugin.permissions.guide;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.core.PermissionWatchDog;
import com.cms.plugin.permissions.funcscenes.guide.PermissionGuideRouter;
import com.cms.plugin.permissions.funcscenes.rankprotect.PermissionGuideLauncher;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;

public class DefendServiceGuideIntentService extends IntentService {
     /**
      * Each constant selects one branch of onHandleIntent by exact string equality. An action that
      * matches none of them, such as a caller's misspelled string, falls through every branch, and
      * the intent is dropped with no work and no error.
      */
     public static String ACTION_GUIDE_REDPACKET_ACCESSIBILITY = "action_guide_red_packet_function_with_accessibility";
     public static String ACTION_GUIDE_REDPACKET_WITHOUT_ACCESSIBILITY = "action_guide_red_packet_function_with_out_accessibility";
     public static String ACTION_GUIDE_REDPACKET_RECOVERY_WITHOUT_ACCESSIBILITY = "action_guide_redpacket_recovery_without_accessibility";
     public static String ACTION_GUIDE_PROTECT_WITH_ACCESSIBILITY = "action_guide_protect_with_accessibility";
     public static String ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY = "action_guide_protect_without_accessibility";
     public static String ACTION_GUIDE_APPLOCK_WITHOUT_ACCESSIBILITY = "action_guide_applock_without_accessibility";
     public static String ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY = "action_guide_applock_recover_without_accessibility";
     public static String ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY = "action_guide_safepay_recover_without_accessibility";
     public static String ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY = "action_guide_safepay_without_accessibility";
     public static String ACTION_GUIDE_RED_PACKET_RECOVERY = "action_guide_red_packet_recovery";
     public static String ACTION_GUIDE_NOTIFICATION = "action_guide_notification";
     public static String ACTION_GUIDE_NOTIFICATION_WITHOUT_ACCESSIBILITY = "action_guide_notification_without_accessibility";
     public static String ACTION_GUIDE_NOTIFICATION_RECOVERY = "action_guide_notification_recovery";
     public static String ACTION_GUIDE_NOTIFICATION_RECOVERY_WITHOUT_ACCESSIBILITY = "action_guide_notification_recovery_without_accessibility";
     /**
      * The pause and resume pair carry no extras and only toggle the permission watchdog.
      * AccessibilityGuideRoutingCallback sends pause on each tick of step 3 and resume when that
      * step pauses.
      */
     public static String ACTION_GUIDE_PAUSE_PERMISSION_CHECK = "action_guide_pause_permission_check";
     public static String ACTION_GUIDE_RESUME_PERMISSION_CHECK = "action_guide_resume_permission_check";
     public static String ACTION_GUIDE_ANTIHARASS_PERMISSION = "action_guide_antiharass_permission";
     public static String ACTION_GUIDE_ANTIHARASS_FAMILY_PERMISSION = "action_guide_antiharass_family_permission";
     public static String ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_COMBINATION_CARD = "action_guide_antiharass_permission_form_combination_card";
     public static String ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_AUTO_START_CARD = "action_guide_antiharass_permission_form_auto_start_card";
     public static String ACTION_GUIDE_LOCKER_ACCESSIBILITY = "action_guide_locker_accessibility";
     public static String ACTION_GUIDE_LOCKER_RECOVERY_ACCESSIBILITY = "action_guide_locker_recovery_accessibility";
     public static String ACTION_GUIDE_LOCKER_WITHOUT_ACCESSIBILITY = "action_guide_locker_without_accessibility";
     public static String ACTION_GUIDE_LOCKER_RECOVERY_WITHOUT_ACCESSIBILITY = "action_guide_locker_recovery_without_accessibility";
     public static String ACTION_GUIDE_STORGE_WITHOUT_ACCESSIBILITY = "action_guide_storge_without_accessibility";
     public static String ACTION_GUIDE_DND_RESULT_BIG_CARD = "action_guide_dnd_result_big_card";
     public static String ACTION_GUIDE_DND_RESULT_SMALL_CARD = "action_guide_dnd_result_small_card";
     public static String ACTION_GUIDE_DND_MAIN_BTN = "action_guide_dnd_main_btn";
     public static String ACTION_GUIDE_DND_MAIN_TOP_CARD = "action_guide_dnd_main_top_card";
     public static String ACTION_GUIDE_DND_MAIN_LANDING_PAGE = "action_guide_dnd_main_landing_page";
     public static String ACTION_GUIDE_DND_VIOLENT_DIALOG = "action_guide_dnd_vilent_dialog";
     public static String ACTION_GUIDE_DND_RESULT_NIGHT_CARD = "action_guide_dnd_result_night_card";
     public static String ACTION_GUIDE_DND_RESULT_BIG_CARD_WITH_ACCESSIBILITY = "action_guide_dnd_result_big_card_with_accessibility";
     public static String ACTION_GUIDE_DND_RESULT_SMALL_CARD_WITH_ACCESSIBILITY = "action_guide_dnd_result_small_card_with_accessibility";
     public static String ACTION_GUIDE_DND_MAIN_BTN_WITH_ACCESSIBILITY = "action_guide_dnd_main_btn_with_accessibility";
     public static String ACTION_GUIDE_DND_MAIN_TOP_CARD_WITH_ACCESSIBILITY = "action_guide_dnd_main_top_card_accessibility";
     public static String ACTION_GUIDE_DND_MAIN_LANDING_PAGE_WITH_ACCESSIBILITY = "action_guide_dnd_main_landing_page_with_accessibility";
     public static String ACTION_GUIDE_DND_VIOLENT_DIALOG_WITH_ACCESSIBILITY = "action_guide_dnd_vilent_dialog_with_accessibility";
     public static String ACTION_GUIDE_DND_RESULT_NIGHT_CARD_WITH_ACCESSIBILITY = "action_guide_dnd_result_night_card_with_accessibility";
     /**
      * Extra keys read in onHandleIntent: scene is read as a byte that defaults to 0. Data is read
      * either as a boolean or as a string list depending on the action, so a sender must store the
      * matching type.
      */
     public static String EXTRA_SCENE = "scene";
     public static String EXTRA_DATA = "data";

    /**
     * IntentService requires a name for its worker thread; the class's simple name is used.
     */
    public DefendServiceGuideIntentService() {
        super(DefendServiceGuideIntentService.class.getSimpleName());
    }

    /**
     * Starts the service with an explicit component and the given action. startService returns at
     * once and the flow runs later on the worker thread, so the caller cannot wait for its result.
     */
    public static void guideActionInDefendService(Context context, String action) {
        Intent intent = new Intent(context, DefendServiceGuideIntentService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * Copies every extra in data onto the intent. This overload is the way scene and data values
     * reach onHandleIntent; the two-argument form leaves them at their defaults.
     */
    public static void guideActionInDefendService(Context context, String action, Bundle data) {
        Intent intent = new Intent(context, DefendServiceGuideIntentService.class);
        intent.setAction(action);
        intent.putExtras(data);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an empty action is skipped with no work. Otherwise the action is
        // compared against each constant in turn.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            // Red packet with accessibility dispatches guide 1 with recovery false. The red packet
            // recovery action below dispatches 9 with true through the same method.
            if (action.equals(ACTION_GUIDE_REDPACKET_ACCESSIBILITY)) {
                PermissionGuideFlow.dispatchGuide(1, false);
            } else if (action.equals(ACTION_GUIDE_REDPACKET_WITHOUT_ACCESSIBILITY)) {
                // In every branch that resets the multi-permission page flag, the reset runs
                // before the flow call, so the flow starts from the reset state. Each recovery
                // variant differs only in passing true.
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideFlow.runGuideFlow(false);
            } else if (action.equals(ACTION_GUIDE_REDPACKET_RECOVERY_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideFlow.runGuideFlow(true);
            } else if (action.equals(ACTION_GUIDE_NOTIFICATION)) {
                // Both notification accessibility actions share resolveScene. For example, an
                // intent with no scene extra gives scene 7 here, while the recovery branch below
                // always gets 8 and passes true.
                PermissionGuideManager.startAccessibilityGuide(resolveScene(intent), false);
            } else if (action.equals(ACTION_GUIDE_NOTIFICATION_RECOVERY)) {
                PermissionGuideManager.startAccessibilityGuide(resolveScene(intent), true);
            } else if (action.equals(ACTION_GUIDE_RED_PACKET_RECOVERY)) {
                PermissionGuideFlow.dispatchGuide(9, true);
            } else if (action.equals(ACTION_GUIDE_NOTIFICATION_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideManager.startGuideFlow(false);
            } else if (action.equals(ACTION_GUIDE_NOTIFICATION_RECOVERY_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideManager.startGuideFlow(true);
            } else if (action.equals(ACTION_GUIDE_ANTIHARASS_PERMISSION)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideManager.restartGuideCheck();
            } else if (action.equals(ACTION_GUIDE_ANTIHARASS_FAMILY_PERMISSION)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideManager.notifyGuideDismissed();
            } else if (action.equals(ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_COMBINATION_CARD)) {
                GuideHelper.resetMultPmsPageEntered();
                // Data is read as a boolean for this action only; if it is absent or stored with
                // another type, false is passed.
                PermissionGuideManager.onGuideEntryClicked(intent.getBooleanExtra(EXTRA_DATA, false));
            } else if (action.equals(ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_AUTO_START_CARD)) {
                GuideHelper.resetMultPmsPageEntered();
                // Data is read here as a string list and converted with
                // PermissionGuideLauncher.toPermissionEnums. The two protect actions below read
                // and convert the same extra in the same way.
                PermissionGuideManager.handleRankProtectPermissions(
                        PermissionGuideLauncher.toPermissionEnums(intent.getStringArrayListExtra(EXTRA_DATA)));
            } else if (action.equals(ACTION_GUIDE_RESUME_PERMISSION_CHECK)) {
                // These two branches do no flag reset; they only resume or pause the watchdog's
                // permission check.
                PermissionWatchDog.getInstance().resumePermissionCheck();
            } else if (action.equals(ACTION_GUIDE_PAUSE_PERMISSION_CHECK)) {
                PermissionWatchDog.getInstance().pausePermissionCheck();
            } else if (action.equals(ACTION_GUIDE_APPLOCK_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionFlow.guideNextStep(false);
            } else if (action.equals(ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionFlow.guideNextStep(true);
            } else if (action.equals(ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                SafePayGuideDispatcher.dispatch(true);
            } else if (action.equals(ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                SafePayGuideDispatcher.dispatch(false);
            } else if (action.equals(ACTION_GUIDE_PROTECT_WITH_ACCESSIBILITY)) {
                // With accessibility, the converted list goes to showGuide with no reset. The
                // without variant resets first and calls guidePermissions.
                PermissionGuideLauncher.showGuide(
                        PermissionGuideLauncher.toPermissionEnums(intent.getStringArrayListExtra(EXTRA_DATA)));
            } else if (action.equals(ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY)) {
                GuideHelper.resetMultPmsPageEntered();
                PermissionGuideLauncher.guidePermissions(
                        PermissionGuideLauncher.toPermissionEnums(intent.getStringArrayListExtra(EXTRA_DATA)));
            } 
            	else if(ACTION_GUIDE_LOCKER_ACCESSIBILITY.equals(action)){
            	// Locker actions read the scene byte directly with default 0 and, unlike the
            	// notification branches, apply no fallback, so a missing scene reaches routeGuide
            	// as 0. getByteExtra also yields 0 when the extra was stored as an int.
            	PermissionGuideRouter.routeGuide(
                    intent.getByteExtra(EXTRA_SCENE, (byte) 0), false);
            } else if(ACTION_GUIDE_LOCKER_RECOVERY_ACCESSIBILITY.equals(action)){
            	PermissionGuideRouter.routeGuide(
                    intent.getByteExtra(EXTRA_SCENE, (byte) 0), true);
            } else if(ACTION_GUIDE_LOCKER_WITHOUT_ACCESSIBILITY.equals(action)){
            	GuideHelper.resetMultPmsPageEntered();
            	PermissionGuideRouter.routeAutoGuide(false);
            } else if(ACTION_GUIDE_LOCKER_RECOVERY_WITHOUT_ACCESSIBILITY.equals(action)){
            	GuideHelper.resetMultPmsPageEntered();
            	PermissionGuideRouter.routeAutoGuide(true);
            } else if(ACTION_GUIDE_STORGE_WITHOUT_ACCESSIBILITY.equals(action)){
            	GuideHelper.resetMultPmsPageEntered();
            	// Storage uses PermissionFlow.showBasicGuide, from the same class as the app lock
            	// branches, but takes no recovery flag.
            	PermissionFlow.showBasicGuide();
            } else if(ACTION_GUIDE_DND_RESULT_BIG_CARD_WITH_ACCESSIBILITY.equals(action)){
            	// Each DND action calls one of guideEntry49 to guideEntry55, passing true for the
            	// with-accessibility constants here and false for the plain constants after them.
            	// No DND branch resets the flag.
            	PermissionGuide.guideEntry49(true);
            } else if(ACTION_GUIDE_DND_RESULT_SMALL_CARD_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry50(true);
            } else if(ACTION_GUIDE_DND_MAIN_BTN_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry51(true);
            } else if(ACTION_GUIDE_DND_MAIN_TOP_CARD_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry52(true);
            } else if(ACTION_GUIDE_DND_MAIN_LANDING_PAGE_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry53(true);
            } else if(ACTION_GUIDE_DND_VIOLENT_DIALOG_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry54(true);
            } else if(ACTION_GUIDE_DND_RESULT_NIGHT_CARD_WITH_ACCESSIBILITY.equals(action)){
            	PermissionGuide.guideEntry55(true);
            } else if(ACTION_GUIDE_DND_RESULT_BIG_CARD.equals(action)){
            	 // Plain DND actions reuse the same seven methods, in the same order, with false.
            	 PermissionGuide.guideEntry49(false);
            }
            else if(ACTION_GUIDE_DND_RESULT_SMALL_CARD.equals(action)){
            	PermissionGuide.guideEntry50(false);
            }
            else if(ACTION_GUIDE_DND_MAIN_BTN.equals(action)){
            	PermissionGuide.guideEntry51(false);
            }
            else if(ACTION_GUIDE_DND_MAIN_TOP_CARD.equals(action)){
            	PermissionGuide.guideEntry52(false);
            }
            else if(ACTION_GUIDE_DND_MAIN_LANDING_PAGE.equals(action)){
            	PermissionGuide.guideEntry53(false);
            }
            else if(ACTION_GUIDE_DND_VIOLENT_DIALOG.equals(action)){
            	PermissionGuide.guideEntry54(false);
            }
            else if(ACTION_GUIDE_DND_RESULT_NIGHT_CARD.equals(action)){
            	PermissionGuide.guideEntry55(false);
            }
        }
    }

    // Scene from the extras (0 falls back to 7); a recovery action always uses scene 8.
    private static int resolveScene(Intent intent) {
        // getByteExtra yields 0 both when the extra is missing and when it was stored with another
        // type such as int. For ACTION_GUIDE_NOTIFICATION, scene 3 returns 3 and no scene returns
        // 7.
        byte scene = intent.getByteExtra(EXTRA_SCENE, (byte) 0);
        if (scene == 0) {
            scene = 7;
        }

        // This check comes after the fallback, so for the recovery action the extra is read but
        // ignored: scene 3 and no scene both return 8.
        if (!TextUtils.isEmpty(intent.getAction()) && ACTION_GUIDE_NOTIFICATION_RECOVERY.equals(intent.getAction())) {
            return 8;
        }
        return scene;
    }
}
