/*
 * Turns a numeric guide scene into a permission-guide session and launches it, and after a scene's
 * guide finishes it sends the matching follow-up action to DefendServiceGuideIntentService.
 * Callers use doAction, which puts the scene in the "key_guide_scene" extra and starts this
 * IntentService. onHandleIntent then builds a fresh SessionState, fills it with permission-item
 * groups chosen by scene and by the first matching ROM check, tags it with an entrance key from
 * getRequestEntranceFrom, and hands it to AccessibilityGuideRoutingCallback. The static helpers
 * setNotifyBoxSetting and the adaptation* methods only add groups, titles and flags to the session
 * they are given.
 */
package com.cms.plugin.permissions.guide;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.guide.PermissionGuideRouter;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;
import com.common.rom.ColorOsPermissions;
import com.common.rom.GioneeHelper;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;

public class AccessibilityGuideRoutingService extends IntentService {

    /**
     * Log tag for most debug lines here; the unsupported-ROM branch for scenes 36 to 39 logs under
     * its own literal tag instead.
     */
    static final String TAG = AccessibilityGuideRoutingService.class.getSimpleName();

    // Follow-up work once the accessibility guide of a scene has finished.
    static void onFinishedAccessibilityGuide(AccessibilityGuideRoutingService service, int scene) {
        if (DebugMode.debugEnabled) {
            DebugMode.logInfo(TAG, "onFinishedAccessibilityGuide scene : " + scene);
        }
        Context context = service.getApplicationContext();
        // Each scene group reads its pending count from a different source before choosing the
        // follow-up action; scenes not listed here send nothing.
        switch (scene) {
            case 1:
            case 9:
                // A positive count from PermissionGuideFlow records open entry 21 before the
                // action is sent; with a count of 0 the stored entry is left unchanged.
                if (PermissionGuideFlow.countMissingPermissions() > 0) {
                    NotificationSettings.getInstance().setLastestOpenEntry(21);
                }
                // Scene 9 takes the recovery variant of the red-packet action and breaks early, so
                // only scene 1 reaches the plain variant below.
                if (scene == 9) {
                    DefendServiceGuideIntentService.guideActionInDefendService(context,
                            DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_RECOVERY_WITHOUT_ACCESSIBILITY);
                    break;
                }
                DefendServiceGuideIntentService.guideActionInDefendService(context,
                        DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_WITHOUT_ACCESSIBILITY);
                break;
            case 2:
            case 3:
            case 7:
            case 8:
                // Scenes 2, 3, 7 and 8 share this counter from PermissionGuideManager; the locker
                // scenes use PermissionGuideRouter instead.
                if (PermissionGuideManager.countPendingPermissions() > 0) {
                    NotificationSettings.getInstance().setLastestOpenEntry(21);
                }
                // Scenes 2 and 7 send the plain notification action; scenes 3 and 8 fall through
                // to the recovery variant.
                if (scene != 3 && scene != 8) {
                    DefendServiceGuideIntentService.guideActionInDefendService(context,
                            DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_WITHOUT_ACCESSIBILITY);
                    break;
                }
                DefendServiceGuideIntentService.guideActionInDefendService(context,
                        DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY_WITHOUT_ACCESSIBILITY);
                break;
            case 5:
                DefendServiceGuideIntentService.guideActionInDefendService(context,
                        DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY);
                break;
            case 10:
                DefendServiceGuideIntentService.guideActionInDefendService(context,
                        DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY);
                break;
            case 36:
            case 37:
            case 38:
            case 39:
                if (PermissionGuideRouter.countPendingGuides() > 0) {
                    NotificationSettings.getInstance().setLastestOpenEntry(21);
                }
                DefendServiceGuideIntentService.guideActionInDefendService(context,
                        DefendServiceGuideIntentService.ACTION_GUIDE_LOCKER_WITHOUT_ACCESSIBILITY);
                break;
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                // Scenes 49 to 55 have no counter check here; PermissionGuide.startGuide gets the raw
                // scene and decides everything.
                PermissionGuide.startGuide(context, scene);
                break;
            // Unknown scenes send no action but still reach the rank-protect update below.
            default:
                break;
        }
        // Runs after every branch, including the default, so the rank-protect state is refreshed
        // once per finished guide.
        RankProtectManager.updateImmediately();
    }

    /**
     * The scene travels only as the "key_guide_scene" int extra; onHandleIntent reads it back with
     * a default of 0.
     */
    public static void doAction(Context context, int scene) {
        Intent intent = new Intent(context, AccessibilityGuideRoutingService.class);
        intent.putExtra("key_guide_scene", scene);
        context.startService(intent);
    }

    public AccessibilityGuideRoutingService() {
        // IntentService uses this name for its worker thread; intents are handled there one at a
        // time, off the main thread.
        super(AccessibilityGuideRoutingService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent builds no session and starts no callback.
        if (intent != null) {
            // A missing extra yields 0, which matches no case, so the session keeps only what
            // applySetting(0) set and getRequestEntranceFrom returns null.
            int scene = intent.getIntExtra("key_guide_scene", 0);
            Context context = getApplicationContext();
            // A new session per intent, so nothing carries over between scenes; applySetting runs
            // before any group is added.
            SessionState session = new SessionState();
            session.applySetting(scene);

            switch (scene) {
                case 1:
                case 9: {
                    // Scene 9 uses strings i1 and i2 as the two group titles, scene 1 uses i3 and
                    // i4; the same flag later sets the forced state.
                    boolean isLockScene = (scene == 9);
                    String[] titles = new String[]{
                            getResources().getString(isLockScene ? R.string.i1 : R.string.i3),
                            getResources().getString(isLockScene ? R.string.i2 : R.string.i4)
                    };
                    // The ROM checks are tried in this order and only the first match fills the
                    // session, so a device matching several checks gets the Gionee layout first.
                    if (GioneeHelper.isGioneeLollipop()) {
                        adaptationGionee(session, titles);
                    } else if (VivoRomUtils.isVivoOs20To3()) {
                        adaptationVivo(session, titles, isLockScene);
                    } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                        adaptationSamsung(session, titles, isLockScene);
                    } else {
                        // Fallback path: a single item from PermissionGuide3 goes under the first
                        // title, and the second title holds the group built below.
                        session.addItem(titles[0], new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
                        final ArrayList<PermissionItem> guideItems = new ArrayList<>();
                        guideItems.add(new PermissionItem(2, true));
                        guideItems.add(new PermissionItem(37, false));
                        guideItems.add(new PermissionItem(14, false));
                        guideItems.add(new PermissionItem(15, false));
                        guideItems.add(new PermissionItem(19, false));
                        guideItems.add(new PermissionItem(20, false));
                        // ColorOS 3 appends two more items, plus item 41 only when the OPPO
                        // accessibility activity is in use.
                        if (ColorOsPermissions.isColorOs3()) {
                            guideItems.add(new PermissionItem(31, false));
                            guideItems.add(new PermissionItem(35, false));
                            if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                                guideItems.add(new PermissionItem(41, false));
                            }
                        }
                        session.addGroup(titles[1], guideItems);

                        // The auto-setup entry is added only on this fallback path, not for the
                        // Gionee, Vivo or Samsung adaptations.
                        PermissionFlow.addAutoSetupEntry(session);
                        session.setDismissed(false);
                    }
                    // Applied after whichever branch ran, so scene 9 is forced and scene 1 is not
                    // on every ROM.
                    session.setForced(isLockScene);
                    break;
                }
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55: {
                    // Order here is MIUI, EMUI, ColorOS 3, Vivo, Samsung, then Gionee, and there
                    // is no final else, so an unmatched ROM leaves the session with only its
                    // applySetting state.
                    if (MiuiHelper.isMiuiV7OrLater()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(1, true));
                        session.addGroup(getString(R.string.b), requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(14, false));
                        optionalItems.add(new PermissionItem(2, false));
                        optionalItems.add(new PermissionItem(21, false));
                        session.addGroup(getString(R.string.c), optionalItems);
                        // Only the MIUI branch for these scenes marks the session dismissed; the
                        // other branches leave the dismissed state as applySetting left it.
                        session.setDismissed(true);
                    } else if (EmuiHelper.isEmui30Or31Check()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(1, true));
                        session.addGroup(getString(R.string.b), requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(20, false));
                        optionalItems.add(new PermissionItem(2, false));
                        optionalItems.add(new PermissionItem(15, false));
                        session.addGroup(getString(R.string.c), optionalItems);
                    } else if (ColorOsPermissions.isColorOs3()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
                        session.addGroup(getString(R.string.b), requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(31, false));
                        optionalItems.add(new PermissionItem(37, false));
                        // The minor ColorOS 3 variant leaves out item 35; all other items in this
                        // group are the same.
                        if (!ColorOsPermissions.isColorOs3Minor()) {
                            optionalItems.add(new PermissionItem(35, false));
                        }
                        optionalItems.add(new PermissionItem(19, false));
                        optionalItems.add(new PermissionItem(2, false));
                        optionalItems.add(new PermissionItem(15, false));
                        if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                            optionalItems.add(new PermissionItem(41, false));
                        }
                        session.addGroup(getString(R.string.c), optionalItems);
                    } else if (VivoRomUtils.isVivoOs20To3()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(1, true));
                        // iQOO Secure 3.x adds item 19 to the first group with a false flag,
                        // unlike the two items before it.
                        if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
                            requiredItems.add(new PermissionItem(19, false));
                        }
                        session.addGroup(getString(R.string.b), requiredItems);
                        // Without a float guide the session has only the first group for this ROM.
                        if (GuideHelper.needsFloatGuide()) {
                            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                            optionalItems.add(new PermissionItem(38, false));
                            optionalItems.add(new PermissionItem(40, false));
                            optionalItems.add(new PermissionItem(42, false));
                            session.addGroup(getString(R.string.c), optionalItems);
                        }
                    } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(36, true));
                        session.addGroup(getString(R.string.b), requiredItems);
                        if (GuideHelper.needsFloatGuide()) {
                            // Samsung adds one item with addItem instead of a group; its id comes
                            // from the device display mode.
                            session.addItem(getString(R.string.c), new PermissionItem(SamsungDeviceUtils.getDisplayMode(this), false));
                        }
                    } else if (GioneeHelper.isGioneeLollipop()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(1, true));
                        session.addGroup(getString(R.string.b), requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(38, false));
                        if (GuideHelper.needsFloatGuide()) {
                            optionalItems.add(new PermissionItem(40, false));
                        }
                        session.addGroup(getString(R.string.c), optionalItems);
                    }
                    break;
                }
                // Scenes 3 and 8 build the forced notification layout and scene 7 the unforced
                // one; all three share setNotifyBoxSetting.
                case 3: {
                    setNotifyBoxSetting(session, true);
                    break;
                }
                case 7: {
                    setNotifyBoxSetting(session, false);
                    break;
                }
                case 8: {
                    setNotifyBoxSetting(session, true);
                    break;
                }
                case 36:
                case 37:
                case 38:
                case 39: {
                    // Titles come from the application context's resources, not the service's, and
                    // are reused by every ROM branch below.
                    final Resources res = PermissionsApplication.getAppContext().getResources();
                    final String[] titles = new String[]{res.getString(R.string.hy), res.getString(R.string.hz)};
                    if (MiuiHelper.isMiuiV7OrLater()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(1, true));
                        requiredItems.add(new PermissionItem(30, false));
                        requiredItems.add(new PermissionItem(2, false));
                        session.addGroup(titles[0], requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(21, false));
                        session.addGroup(titles[1], optionalItems);

                        session.setDismissed(false);
                    } else if (EmuiHelper.isEmui30Or31Check()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(1, true));
                        requiredItems.add(new PermissionItem(20, true));
                        requiredItems.add(new PermissionItem(2, false));
                        session.addGroup(titles[0], requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(30, false));
                        optionalItems.add(new PermissionItem(15, false));
                        session.addGroup(titles[1], optionalItems);
                    } else if (ColorOsPermissions.isColorOs3Family()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(37, false));
                        requiredItems.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
                        requiredItems.add(new PermissionItem(19, false));
                        requiredItems.add(new PermissionItem(31, false));
                        requiredItems.add(new PermissionItem(35, false));
                        session.addGroup(titles[0], requiredItems);

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(2, false));
                        optionalItems.add(new PermissionItem(30, false));
                        optionalItems.add(new PermissionItem(15, false));
                        if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                            optionalItems.add(new PermissionItem(41, false));
                        }
                        session.addGroup(titles[1], optionalItems);
                    } else if (VivoRomUtils.isVivoOs20To3()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
                        requiredItems.add(new PermissionItem(30, true));
                        requiredItems.add(new PermissionItem(19, false));
                        session.addGroup(titles[0], requiredItems);
                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        // Here both items of the second group carry a true flag, unlike the Vivo
                        // float items in other scenes.
                        optionalItems.add(new PermissionItem(40, true));
                        optionalItems.add(new PermissionItem(42, true));
                        session.addGroup(titles[1], optionalItems);
                    } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(36, true));
                        requiredItems.add(new PermissionItem(30, true));
                        session.addGroup(titles[0], requiredItems);
                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
                        session.addGroup(titles[1], optionalItems);
                    } else if (GioneeHelper.isGioneeLollipop()) {
                        final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
                        requiredItems.add(new PermissionItem(1, true));
                        requiredItems.add(new PermissionItem(30, true));

                        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
                        optionalItems.add(new PermissionItem(38, false));
                        optionalItems.add(new PermissionItem(40, false));
                        // The Amigo 5 items are appended before either addGroup call, so they end
                        // up in both groups.
                        if (GioneeHelper.isAmigo5()) {
                            requiredItems.add(new PermissionItem(2, true));
                            requiredItems.add(new PermissionItem(45, false));
                            optionalItems.add(new PermissionItem(14, false));
                        }

                        session.addGroup(titles[0], requiredItems);
                        session.addGroup(titles[1], optionalItems);
                        session.setDismissed(false);
                    } else {
                        // No groups are added for an unsupported ROM, but the summary and forced
                        // flag below are still set.
                        if (DebugMode.debugEnabled) {
                            DebugMode.logInfo("LockerAccessibilitySetting", "setLockerSetting failed, not support rom");
                        }
                    }
                    // The summary and forced flag apply to scenes 36 to 39 on every ROM, whichever
                    // branch ran.
                    session.setSummary(PermissionsApplication.getAppContext().getString(R.string.bj));
                    PermissionsApplication.getAppContext().getString(R.string.bh);
                    session.setForced(true);
                    break;
                }
                default:
                    break;
            }

            // Both null (scene not mapped) and "" (scene mapped but entry unknown) leave the
            // session key unset.
            String entranceFrom = getRequestEntranceFrom(scene);
            if (!TextUtils.isEmpty(entranceFrom)) {
                session.setKey(entranceFrom);
            }

            // The callback gets this service, the application context and the finished session;
            // setStep must take the scene before start runs.
            final AccessibilityGuideRoutingCallback accessibilityGuideRoutingCallback = new AccessibilityGuideRoutingCallback(this, context, session);
            accessibilityGuideRoutingCallback.setStep(scene);
            accessibilityGuideRoutingCallback.start();
        }
    }

    /**
     * Maps a scene and a stored open-entry code to an entrance string. For example, scene 37 with
     * latest open entry 142 gives "93", and scene 58 gives "141" without any lookup.
     */
    public String getRequestEntranceFrom(int scene) {
        // Scenes not listed below, such as 0, 2, 5 or 10, return null.
        String entranceFrom = null;
        switch (scene) {
            case 1:
            case 9: {
                // Listed scenes start from "" so that an entry code missing from the inner table
                // returns an empty string rather than null.
                entranceFrom = "";
                // Only scenes 1 and 9 read the red-packet open entry; every other listed scene
                // reads the latest open entry.
                switch (NotificationSettings.getInstance().getRedpacketOpenEntry()) {
                    case 11: {
                        entranceFrom = "65";
                        break;
                    }
                    case 13: {
                        entranceFrom = "61";
                        break;
                    }
                    case 16: {
                        entranceFrom = "66";
                        break;
                    }
                    case 17: {
                        entranceFrom = "62";
                        break;
                    }
                    case 18: {
                        entranceFrom = "64";
                        break;
                    }
                    case 19: {
                        entranceFrom = "63";
                        break;
                    }
                    case 26: {
                        entranceFrom = "67";
                        break;
                    }
                    case 27: {
                        entranceFrom = "68";
                        break;
                    }
                    case 29: {
                        entranceFrom = "69";
                        break;
                    }
                    case 30: {
                        entranceFrom = "121";
                        break;
                    }
                }
                break;
            }
            case 3:
            case 7:
            case 8: {
                entranceFrom = "";
                switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
                    case 1:
                    // Entry codes 1 and 28 both give "32".
                    case 28: {
                        entranceFrom = "32";
                        break;
                    }
                    case 2: {
                        entranceFrom = "31";
                        break;
                    }
                    case 4: {
                        entranceFrom = "33";
                        break;
                    }
                    case 20: {
                        entranceFrom = "13";
                        break;
                    }
                    case 23: {
                        entranceFrom = "34";
                        break;
                    }
                    case 24: {
                        entranceFrom = "35";
                        break;
                    }
                    case 161: {
                        entranceFrom = "122";
                        break;
                    }
                    case 162: {
                        entranceFrom = "123";
                        break;
                    }
                    case 207: {
                        entranceFrom = "55";
                        break;
                    }
                    case 208: {
                        entranceFrom = "56";
                        break;
                    }
                    case 209: {
                        entranceFrom = "57";
                        break;
                    }
                }
                break;
            }
            case 36:
            case 37:
            case 38:
            case 39: {
                entranceFrom = "";
                switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
                    case 141: {
                        entranceFrom = "92";
                        break;
                    }
                    case 142: {
                        entranceFrom = "93";
                        break;
                    }
                    case 143: {
                        entranceFrom = "94";
                        break;
                    }
                    case 144: {
                        entranceFrom = "95";
                        break;
                    }
                }
                break;
            }
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55: {
                entranceFrom = "";
                switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
                    case 170: {
                        entranceFrom = "131";
                        break;
                    }
                    case 171: {
                        entranceFrom = "132";
                        break;
                    }
                    case 172: {
                        entranceFrom = "133";
                        break;
                    }
                    case 173: {
                        entranceFrom = "134";
                        break;
                    }
                    case 174: {
                        entranceFrom = "135";
                        break;
                    }
                    case 175: {
                        entranceFrom = "136";
                        break;
                    }
                    case 176: {
                        entranceFrom = "137";
                        break;
                    }
                }
                break;
            }
            // Scene 58 has no inner table and always returns "141".
            case 58: {
                entranceFrom = "141";
                break;
            }
        }
        return entranceFrom;
    }

    /**
     * Fills the session for scenes 3, 7 and 8. Titles are i8 and i9 when forced, id and ie
     * otherwise. The first ROM check that matches chooses the items, in the order MIUI, EMUI,
     * Vivo, Samsung, Gionee, then ColorOS 3 family. Unlike scenes 36 to 39, Vivo is checked here
     * before ColorOS.
     */
    private void setNotifyBoxSetting(SessionState session, boolean isForced) {
        if (MiuiHelper.isMiuiV7OrLater()) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(1, true));
            requiredItems.add(new PermissionItem(30, false));
            optionalItems.add(new PermissionItem(2, false));
            optionalItems.add(new PermissionItem(21, false));

            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
            // Only the MIUI branch sets dismissed to false; the other ROMs keep what applySetting
            // set.
            session.setDismissed(false);
        } else if (EmuiHelper.isEmui30Or31Check()) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(1, true));
            requiredItems.add(new PermissionItem(20, true));
            requiredItems.add(new PermissionItem(2, false));

            optionalItems.add(new PermissionItem(30, false));
            optionalItems.add(new PermissionItem(15, false));

            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
        } else if (VivoRomUtils.isVivoOs20To3()) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(1, true));
            // Item 19 is added only while feature 8 is not enabled in FeatureTracker.
            if (!FeatureTracker.getInstance().isFeatureEnabled(8)) {
                requiredItems.add(new PermissionItem(19, true));
            }
            optionalItems.add(new PermissionItem(30, false));

            // A forced session always gets item 40, with a true flag. An unforced one gets it only
            // when a float guide is needed, and then with a false flag.
            if (isForced || GuideHelper.needsFloatGuide()) {
                optionalItems.add(new PermissionItem(40, isForced));
            }
            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
        } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(36, true));
            optionalItems.add(new PermissionItem(30, true));
            if (isForced || GuideHelper.needsFloatGuide()) {
                // On Samsung the display-mode item always carries a true flag when it is added,
                // whether or not the session is forced.
                optionalItems.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
            }
            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
        } else if (GioneeHelper.isGioneeLollipop()) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(1, true));
            requiredItems.add(new PermissionItem(30, true));
            // On Gionee, item 38 sits in the first group with a false flag, and item 40 goes in
            // the second group.
            requiredItems.add(new PermissionItem(38, false));

            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            if (isForced || GuideHelper.needsFloatGuide()) {
                optionalItems.add(new PermissionItem(40, true));
            }
            // Amigo 5 items go into the second group, which can be empty on other Gionee devices
            // when no float guide is added.
            if (GioneeHelper.isAmigo5()) {
                optionalItems.add(new PermissionItem(2, false));
                optionalItems.add(new PermissionItem(45, false));
                optionalItems.add(new PermissionItem(14, false));
            }

            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
        } else if (ColorOsPermissions.isColorOs3Family()) {
            final ArrayList<PermissionItem> requiredItems = new ArrayList<>();
            final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
            requiredItems.add(new PermissionItem(37, false));
            requiredItems.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
            requiredItems.add(new PermissionItem(19, false));
            requiredItems.add(new PermissionItem(31, false));
            requiredItems.add(new PermissionItem(35, false));

            optionalItems.add(new PermissionItem(2, false));
            optionalItems.add(new PermissionItem(30, false));
            optionalItems.add(new PermissionItem(15, false));
            if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                optionalItems.add(new PermissionItem(41, false));
            }
            session.addGroup(getString(isForced ? R.string.i8 : R.string.id), requiredItems);
            session.addGroup(getString(isForced ? R.string.i9 : R.string.ie), optionalItems);
        } else {
            // An unsupported ROM gets no groups, but the forced settings below still run.
            if (DebugMode.debugEnabled) {
                DebugMode.logInfo(TAG, "setNotifyBoxSetting failed, not support rom");
            }
        }

        // Only forced sessions get a target package, action and summary, read from strings i5, i6
        // and i7.
        if (isForced) {
            session.setTargetPackage(getString(R.string.i5));
            session.setAction(getString(R.string.i6));
            session.setSummary(getString(R.string.i7));
        }
        // Set last, so the forced flag matches isForced on every ROM path, including the
        // unsupported one.
        session.setForced(isForced);
    }

    /**
     * Gionee layout for scenes 1 and 9. titles needs at least two entries, and the second title's
     * group is added before the first title's group. Item 1 always goes under the first title,
     * with three more items added on Amigo 5.
     */
    public static void adaptationGionee(SessionState session, String[] titles){
        final ArrayList<PermissionItem> guideItems = new ArrayList<>();
        guideItems.add(new PermissionItem(30, true));
        guideItems.add(new PermissionItem(38, false));
        guideItems.add(new PermissionItem(40, false));
        session.addGroup(titles[1], guideItems);

        final ArrayList<PermissionItem> optionalItems = new ArrayList<>();
        optionalItems.add(new PermissionItem(1, true));
        if (GioneeHelper.isAmigo5()) {
            optionalItems.add(new PermissionItem(2, false));
            optionalItems.add(new PermissionItem(45, false));
            optionalItems.add(new PermissionItem(14, false));
        }
        session.addGroup(titles[0], optionalItems);
        session.setDismissed(false);
    }

    /**
     * Vivo layout for scenes 1 and 9: item 1 is added alone under the first title, and the other
     * items are grouped under the second.
     */
    public static void adaptationVivo(SessionState session, String[] titles, boolean forced){
        session.addItem(titles[0], new PermissionItem(1, true));
        final ArrayList<PermissionItem> guideItems = new ArrayList<>();
        guideItems.add(new PermissionItem(30, false));
        if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
            guideItems.add(new PermissionItem(19, false));
        }
        // With forced set, items 40 and 42 are always added with a true flag. Without it, they
        // appear only when a float guide is needed, and then with a false flag.
        if (forced || GuideHelper.needsFloatGuide()) {
            guideItems.add(new PermissionItem(40, forced));
            guideItems.add(new PermissionItem(42, forced));
        }
        session.addGroup(titles[1], guideItems);
        session.setDismissed(false);
    }

    /**
     * Samsung layout for scenes 1 and 9: item 36 is added alone under the first title, and item 30
     * is added to the group under the second.
     */
    public static void adaptationSamsung(SessionState session, String[] titles, boolean forced){
        session.addItem(titles[0], new PermissionItem(36, true));
        final ArrayList<PermissionItem> guideItems = new ArrayList<>();
        guideItems.add(new PermissionItem(30, true));
        // The display-mode item is always flagged true, but it is added only when the session is
        // forced or a float guide is needed.
        if (forced || GuideHelper.needsFloatGuide()) {
            guideItems.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
        }
        session.addGroup(titles[1], guideItems);
        session.setDismissed(false);
    }
}
