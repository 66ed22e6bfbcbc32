/*
 * Builds the item list for an accessibility permission guide and starts a guide session that walks
 * through it. Callers use doAction, which packs the scene, recovery flag, source name and extras
 * into an explicit intent and starts this service. onHandleIntent reads those values back and
 * seeds a fresh SessionState. It then fills the state by scene: some scenes go to builder classes,
 * others to inline tables picked by ROM checks. After the switch it sets the state key from the
 * latest open entry and starts an AccessibilityGuideSession. onFinishedAccessibilityGuide passes a
 * finished scene on to GuideFinishHandler.
 */
package com.cms.plugin.permissions.accessibility;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.report.GuideReport;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * As an IntentService, intents are handled one at a time on a worker thread, and the service stops
 * itself once its queue is empty.
 */
public class AccessibilityGuideRoutingService extends IntentService {

    static final String TAG = AccessibilityGuideRoutingService.class.getSimpleName();

    /**
     * The action that makes onHandleIntent build the state and start a session. Callers pass it to
     * doAction as the action argument.
     */
    public static final String ACTION_START_ACCESSIBILITY_GUIDE_LOAD = "com.cms.plugin.permissions.action_start_accessibility_guide_load";

    public static final String ACTION_START_LOCKER_ACCESSIBILITY_GUIDE = "action_start_locker_accessibility_guide";

    /**
     * IntentService needs a name for its worker thread; the simple class name is used.
     */
    public AccessibilityGuideRoutingService() {
        super(AccessibilityGuideRoutingService.class.getSimpleName());
    }

    /**
     * Takes the scene a guide ran for and passes it to GuideFinishHandler with the application
     * context rather than this service instance.
     */
    void onFinishedAccessibilityGuide(int scene) {
        if (DebugMode.debugEnabled) {
            DebugMode.logInfo(TAG, "onFinishedAccessibilityGuide scene : " + scene);
        }
        GuideFinishHandler.onGuideFinished(getApplicationContext(), scene);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent, or one with no action or an empty action, is ignored, and nothing is
        // started.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            final String action = intent.getAction();
            // The keys match the ones doAction writes. If the scene is missing it reads as 0,
            // which no case lists, so it ends in the default branch.
            final int scene = intent.getIntExtra("com.cms.plugin.permissions.key_guide_scene", 0);
            // May be null. Only the scene group 35 to 48 hands it on to the state.
            final Bundle extras = intent.getBundleExtra(".key_guide_extra_data");
            final boolean isRecoveryMode = intent.getBooleanExtra(".key_guide_is_recovery", false);
            if (action.equals(ACTION_START_ACCESSIBILITY_GUIDE_LOAD)) {
                if (DebugMode.debugEnabled) {
                    DebugMode.logInfo(TAG, "startAccessibilityGuideLoad !! scene: " + scene);
                }

                final Context context = getApplicationContext();
                // A new state for each intent, so no items, titles or flags carry over from
                // earlier requests.
                final SessionState state = new SessionState();
                // The forced flag and the scene settings are set before any scene code below adds
                // items or titles.
                state.setForced(isRecoveryMode);
                state.applySetting(scene);

                // Each scene fills the state its own way. Where a case tests ROM helpers, it tests
                // them in a fixed order and only the first match builds items, so a device that
                // matches several helpers gets only the first table.
                switch (scene) {
                    case 4:
                        // Scene 4 hands the whole build to AccessibilityGuideItemsBuilder, with
                        // this service as the context for its strings.
                        AccessibilityGuideItemsBuilder.setupGuideItems(this, state, isRecoveryMode);
                        break;
                    case 5:
                        // Scene 5 lets PermissionFlow build the items; no title or dismissed flag
                        // is set here.
                        PermissionFlow.buildPermissionItems(state, isRecoveryMode);
                        break;
                    case 6:
                    case 34:
                        state.setForced(isRecoveryMode);
                        // The MIUI table has one single item under aj, a group of items 2 and 15
                        // under ak, and a group of 22, 30 and 20 under al. Only item 22 gets true
                        // as the second argument.
                        if (MiuiHelper.isMiuiV7OrLater()) {
                            state.addItem(getString(R.string.aj), new PermissionItem(1, false));
                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(2, false));
                            list.add(new PermissionItem(15, false));
                            state.addGroup(getString(R.string.ak), list);

                            list = new ArrayList<PermissionItem>();
                            list.add(new PermissionItem(22, true));
                            list.add(new PermissionItem(30, false));
                            list.add(new PermissionItem(20, false));
                            state.addGroup(getString(R.string.al), list);

                            state.setTitle(getString(R.string.ai));
                            state.setTargetPackage(getString(R.string.ag));
                            state.setAction(getString(R.string.ah));
                            // This is the only place in this switch that sets dismissed to true.
                            // The branch then breaks before the shared tail, so the tail's
                            // setDismissed(false) cannot override it.
                            state.setDismissed(true);
                            break;
                        } else if (EmuiHelper.isEmui30Or31Check()) {
                            state.addItem(getString(R.string.aj), new PermissionItem(1, false));

                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(2, false));
                            list.add(new PermissionItem(15, false));
                            state.addGroup(getString(R.string.ak), list);

                            list = new ArrayList<>();
                            list.add(new PermissionItem(30, false));
                            list.add(new PermissionItem(20, true));
                            state.addGroup(getString(R.string.al), list);

                            state.setTitle(getString(R.string.ai));
                            state.setTargetPackage(getString(R.string.ag));
                            state.setAction(getString(R.string.ah));
                            break;
                        } else if (ColorOsPermissions.isColorOs3()) {
                            String item1 = getString(R.string.aj);
                            // On ColorOS the first item's id comes from
                            // PermissionGuide3.getPermissionPageFlag(), not from a fixed number.
                            int flag = PermissionGuide3.getPermissionPageFlag();
                            PermissionItem pitem = new PermissionItem(flag, true);
                            state.addItem(item1, pitem);

                            String group2 = getString(R.string.ak);
                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(37, false));
                            list.add(new PermissionItem(2, false));
                            list.add(new PermissionItem(15, false));
                            // Item 41 joins the ak group only when
                            // OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity() holds.
                            // Without it the group is 37, 2, 15.
                            if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                                list.add(new PermissionItem(41, false));
                            }
                            state.addGroup(group2, list);

                            ArrayList<PermissionItem> items3 = new ArrayList<>();
                            items3.add(new PermissionItem(30, false));
                            items3.add(new PermissionItem(19, false));
                            items3.add(new PermissionItem(31, false));
                            items3.add(new PermissionItem(35, false));
                            state.addGroup(getString(R.string.al), items3);

                            state.setTitle(getString(R.string.ai));
                            state.setTargetPackage(getString(R.string.ag));
                            state.setAction(getString(R.string.ah));
                            break;
                        } else if (GioneeHelper.isGioneeLollipop()) {
                            String item1 = getString(R.string.aj);
                            state.addItem(item1, new PermissionItem(1, true));

                            String item2 = getString(R.string.ak);
                            state.addItem(item2, new PermissionItem(30, true));

                            ArrayList<PermissionItem> items3 = new ArrayList<>();
                            items3.add(new PermissionItem(38, false));
                            items3.add(new PermissionItem(40, false));
                            state.addGroup(getString(R.string.al), items3);
                        } else if (VivoRomUtils.isVivoOs20To3()) {
                            String item1 = getString(R.string.aj);
                            state.addItem(item1, new PermissionItem(1, true));

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(30, false));
                            if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
                                items2.add(new PermissionItem(19, false));
                            }
                            state.addGroup(getString(R.string.ak), items2);

                            if (isRecoveryMode || GuideHelper.needsFloatGuide()) {
                                List<PermissionItem> items3 = new ArrayList<PermissionItem>();
                                items3.add(new PermissionItem(38, false));
                                items3.add(new PermissionItem(40, false));
                                items3.add(new PermissionItem(42, false));
                                state.addGroup(getString(R.string.al), items3);
                            }

                            state.setTitle(getString(R.string.ai));
                            state.setTargetPackage(getString(R.string.ag));
                            state.setAction(getString(R.string.ah));
                            state.setDismissed(false);
                            break;
                        } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                            String item1 = getString(R.string.aj);
                            state.addItem(item1, new PermissionItem(36, true));

                            String item2 = getString(R.string.ak);
                            state.addItem(item2, new PermissionItem(30, true));

                            if (isRecoveryMode || GuideHelper.needsFloatGuide()) {
                                List<PermissionItem> items3 = new ArrayList<PermissionItem>();
                                // The id of the optional al item is whatever
                                // SamsungDeviceUtils.getDisplayMode returns for this device.
                                int itemid = SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext());
                                items3.add(new PermissionItem(itemid, false));
                                state.addGroup(getString(R.string.al), items3);
                            }
                        } else {
                            // No supported ROM matched. The case breaks before the tail, so the
                            // title, target package and action stay unset and no items come from
                            // this case.
                            break;
                        }
                        // The shared tail is reached only by the Gionee and Samsung branches, the
                        // two that do not break on their own.
                        state.setTitle(getString(R.string.ai));
                        state.setTargetPackage(getString(R.string.ag));
                        state.setAction(getString(R.string.ah));
                        state.setDismissed(false);
                        break;
                    case 10:
                        // Scene 10 is built entirely by SafePayGuideDispatcher.configureState.
                        SafePayGuideDispatcher.configureState(state, isRecoveryMode);
                        break;
                    case 35:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 48:
                        // These scenes build the alternate item set, mark the state as manual, and
                        // attach the caller's extras, which may be null. Scene 47 is not in this
                        // list and has its own case below.
                        PermissionFlow.buildAlternatePermissionItems(state, isRecoveryMode);
                        state.markManual();
                        state.setExtras(extras);
                        break;
                    case 47:
                        // The getInstance result is discarded; the static setter records 47 as the
                        // latest open entry. This runs before the key lookup after the switch,
                        // which reads the latest open entry.
                        NotificationSettings.getInstance();
                        NotificationSettings.setLastestOpenEntry(47);
                        // Scene 47 uses the h_, ha and hb label strings. Its MIUI branch sets no
                        // title and does not break, so the title h9, package h7 and action h8 come
                        // from the tail below.
                        if (MiuiHelper.isMiuiV7OrLater()) {
                            state.addItem(getString(R.string.h_), new PermissionItem(1, false));
                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(2, false));
                            list.add(new PermissionItem(15, false));
                            state.addGroup(getString(R.string.ha), list);

                            list = new ArrayList<PermissionItem>();
                            list.add(new PermissionItem(22, false));
                            list.add(new PermissionItem(30, false));
                            list.add(new PermissionItem(20, false));
                            state.addGroup(getString(R.string.hb), list);
                        } else if (EmuiHelper.isEmui30Or31Check()) {
                            state.addItem(getString(R.string.h_), new PermissionItem(1, false));

                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(20, false));
                            state.addGroup(getString(R.string.ha), list);

                            list = new ArrayList<>();
                            list.add(new PermissionItem(30, false));
                            state.addGroup(getString(R.string.hb), list);

                            state.setTitle(getString(R.string.h9));
                            state.setTargetPackage(getString(R.string.h7));
                            state.setAction(getString(R.string.h8));
                            break;
                        } else if (ColorOsPermissions.isColorOs3()) {
                            String item1 = getString(R.string.h_);
                            int flag = PermissionGuide3.getPermissionPageFlag();
                            state.addItem(item1, new PermissionItem(flag, false));

                            ArrayList<PermissionItem> list = new ArrayList<>();
                            list.add(new PermissionItem(37, false));
                            list.add(new PermissionItem(2, false));
                            state.addGroup(getString(R.string.ha), list);

                            ArrayList<PermissionItem> items3 = new ArrayList<>();
                            items3.add(new PermissionItem(30, false));
                            items3.add(new PermissionItem(19, false));
                            items3.add(new PermissionItem(31, false));
                            items3.add(new PermissionItem(35, false));
                            state.addGroup(getString(R.string.hb), items3);

                            state.setTitle(getString(R.string.h9));
                            state.setTargetPackage(getString(R.string.h7));
                            state.setAction(getString(R.string.h8));
                            break;
                        } else if (GioneeHelper.isGioneeLollipop()) {
                            state.addItem(getString(R.string.h_), new PermissionItem(1, false));
                            state.addItem(getString(R.string.ha), new PermissionItem(30, false));

                            ArrayList<PermissionItem> items3 = new ArrayList<>();
                            items3.add(new PermissionItem(38, false));
                            items3.add(new PermissionItem(40, false));
                            state.addGroup(getString(R.string.hb), items3);
                        } else if (VivoRomUtils.isVivoOs20To3()) {
                            state.addItem(getString(R.string.h_), new PermissionItem(1, false));

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(30, false));
                            if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
                                items2.add(new PermissionItem(19, false));
                            }
                            state.addGroup(getString(R.string.ha), items2);

                            // The optional Vivo group here holds 40 and 42 only. Unlike scene 6,
                            // it has no item 38.
                            if (isRecoveryMode || GuideHelper.needsFloatGuide()) {
                                List<PermissionItem> items3 = new ArrayList<PermissionItem>();
                                items3.add(new PermissionItem(40, false));
                                items3.add(new PermissionItem(42, false));
                                state.addGroup(getString(R.string.hb), items3);
                            }

                            state.setTitle(getString(R.string.h9));
                            state.setTargetPackage(getString(R.string.h7));
                            state.setAction(getString(R.string.h8));
                            state.setDismissed(false);
                            break;
                        } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                            state.addItem(getString(R.string.h_), new PermissionItem(36, false));
                            state.addItem(getString(R.string.ha), new PermissionItem(30, false));

                            if (isRecoveryMode || GuideHelper.needsFloatGuide()) {
                                List<PermissionItem> items3 = new ArrayList<PermissionItem>();
                                int itemid = SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext());
                                items3.add(new PermissionItem(itemid, false));
                                state.addGroup(getString(R.string.hb), items3);
                            }
                        } else {
                            // No ROM matched, so the case breaks before the tail and no title,
                            // package or action is set.
                            break;
                        }
                        // The tail for scene 47 is reached by the MIUI, Gionee and Samsung
                        // branches.
                        state.setTitle(getString(R.string.h9));
                        state.setTargetPackage(getString(R.string.h7));
                        state.setAction(getString(R.string.h8));
                        state.setDismissed(false);
                        break;
                    case 56: {
                        // The two group labels depend on recovery mode: i_ and ia in recovery, ib
                        // and ic otherwise. This case never sets a title, target package or
                        // action.
                        String[] main_group = new String[]{
                                getResources().getString(isRecoveryMode ? R.string.i_ : R.string.ib),
                                getResources().getString(isRecoveryMode ? R.string.ia : R.string.ic)
                        };

                        // The first group always gets true as the second argument and the second
                        // group mostly false. Every branch of this case clears dismissed.
                        if (MiuiHelper.isMiuiV7OrLater()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            items1.add(new PermissionItem(2, true));
                            items1.add(new PermissionItem(22, true));
                            items1.add(new PermissionItem(14, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(15, false));
                            items2.add(new PermissionItem(21, false));
                            items2.add(new PermissionItem(20, false));
                            items2.add(new PermissionItem(30, false));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else if (EmuiHelper.isEmui30Or31Check()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            items1.add(new PermissionItem(2, true));
                            items1.add(new PermissionItem(15, true));
                            items1.add(new PermissionItem(20, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(30, false));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else if (ColorOsPermissions.isColorOs3()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(37, true));
                            int flag = PermissionGuide3.getPermissionPageFlag();
                            items1.add(new PermissionItem(flag, true));
                            items1.add(new PermissionItem(2, true));
                            items1.add(new PermissionItem(15, true));
                            if(OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()){
                                items1.add(new PermissionItem(41, true));
                            }
                            items1.add(new PermissionItem(14, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(19, false));
                            items2.add(new PermissionItem(31, false));
                            items2.add(new PermissionItem(35, false));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else if (VivoRomUtils.isVivoOs20To3()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            items1.add(new PermissionItem(30, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(15, false));
                            items2.add(new PermissionItem(40, false));
                            items2.add(new PermissionItem(42, false));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(36, true));
                            items1.add(new PermissionItem(30, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            int itemid = SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext());
                            items2.add(new PermissionItem(itemid, true));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else if (GioneeHelper.isGioneeLollipop()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            items1.add(new PermissionItem(30, true));
                            items1.add(new PermissionItem(14, true));
                            items1.add(new PermissionItem(40, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(38, false));
                            items2.add(new PermissionItem(15, true));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        } else {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            // items1 only holds the item; its one element is added as a single
                            // item, not as a group.
                            state.addItem(main_group[0], items1.get(0));

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(14, false));
                            items2.add(new PermissionItem(15, false));
                            items2.add(new PermissionItem(21, false));
                            items2.add(new PermissionItem(20, false));
                            items2.add(new PermissionItem(2, false));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        }
                        break;
                    }
                    case 57: {
                        String[] main_group = new String[]{
                                getResources().getString(isRecoveryMode ? R.string.i_ : R.string.ib),
                                getResources().getString(isRecoveryMode ? R.string.ia : R.string.ic)
                        };

                        // Scene 57 fills items only on Vivo. On any other ROM the state gets
                        // nothing from this case, but a session is still started below.
                        if (VivoRomUtils.isVivoOs20To3()) {
                            List<PermissionItem> items1 = new ArrayList<PermissionItem>();
                            items1.add(new PermissionItem(1, true));
                            state.addGroup(main_group[0], items1);

                            List<PermissionItem> items2 = new ArrayList<PermissionItem>();
                            items2.add(new PermissionItem(40, true));
                            items2.add(new PermissionItem(42, true));
                            state.addGroup(main_group[1], items2);

                            state.setDismissed(false);
                        }
                        break;
                    }
                    case 58:
                        // Scene 58 builds the same way as scene 4.
                        AccessibilityGuideItemsBuilder.setupGuideItems(this, state, isRecoveryMode);
                        break;
                    default:
                        // In debug mode an unknown scene throws here on the worker thread, and
                        // nothing in this method catches it. Otherwise the switch is left and a
                        // session starts with an unfilled state.
                        if (DebugMode.debugEnabled) {
                            throw new IllegalArgumentException("Unknown scene: " + scene);
                        }
                        break;
                }

                // This runs for every scene. The latest open entry goes through
                // GuideReport.toCodeString, and the result becomes the state key only when it is
                // non-empty; otherwise the key stays as the state had it.
                String entryId = GuideReport.toCodeString(NotificationSettings.getInstance().getLastestOpenEntry());
                if (!TextUtils.isEmpty(entryId)) {
                    state.setKey(entryId);
                }

                // The session gets this service, the application context and the filled state. The
                // scene and cancelability are set before start.
                AccessibilityGuideSession session = new AccessibilityGuideSession(this, context, state);
                session.setScene(scene);
                // The guide can't be cancelled when GuideHelper.needsOppoAuxiliaryGuide() is true.
                session.setCancelable(!GuideHelper.needsOppoAuxiliaryGuide());
                session.start();
            } else if (action.equals(ACTION_START_LOCKER_ACCESSIBILITY_GUIDE)) {
            }
        }
    }

    /**
     * Entry point for callers. It builds an explicit intent for this service, stores each argument
     * under the keys onHandleIntent reads, and starts the service; each call queues one intent,
     * and intents are handled in order.
     */
    public static void doAction(final Context context,
                                final String action,
                                final int scene,
                                final String fromName,
                                final boolean isRecoveryMode,
                                final Bundle extras) {
        Intent intent = new Intent(context, AccessibilityGuideRoutingService.class);
        intent.setAction(action);
        intent.putExtra("com.cms.plugin.permissions.key_guide_scene", scene);
        intent.putExtra("com.cms.plugin.permissions.key_guide_entry_from", fromName);
        intent.putExtra(".key_guide_is_recovery", isRecoveryMode);
        intent.putExtra(".key_guide_extra_data", extras);
        context.startService(intent);
    }
}
