/*
 * Static helpers that choose, for the ROM detected at call time, which tutorial activity or system
 * settings screen a permission guide should open, and that send the guide's broadcasts. Each
 * getter runs its ROM checks in a fixed order and returns on the first match, so a device passing
 * two checks always gets the earlier branch. Several getters return null when no check matches, so
 * callers must test the result before starting the intent. The send methods broadcast through the
 * application context, both lock methods and resetGuideState also stop RankProtectChecker, and
 * permPageLocked is the only state kept here.
 */
package com.cms.plugin.permissions.guide;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectChecker;
import com.cms.plugin.permissions.guide.tutorial.AutoSetupPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.EMUI8AutoStartTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.EMUIAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.Flyme6AutoSetupPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.FlymeAutoSetupPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.MIUIAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.NormalAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.OppoAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.UPFlymeAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

public final class PermissionGuide3
{
    /**
     * Public, static and unsynchronized. In this class only sendPermPageLockBroadcast writes it,
     * and it only ever sets it to true, so nothing here returns it to false.
     */
    public static boolean permPageLocked = false;

    /**
     * Never returns null. The FlymeHelper checks come first, with isFlymeAtLeast60 choosing
     * between the two Flyme tutorials, then EmuiHelper.isEmui8 is tested, and every other device
     * gets the generic AutoSetupPermissionTutorialActivity.
     */
    public static Intent getAutoSetupIntent(Context context)
    {
        Intent intent;

        if (FlymeHelper.isFlymeAtLeast40Checked())
        {
            if (FlymeHelper.isFlymeAtLeast60())
            {
                intent = new Intent(context, Flyme6AutoSetupPermissionTutorialActivity.class);
            } else
            {
                intent = new Intent(context, FlymeAutoSetupPermissionTutorialActivity.class);
            }
        } else if (EmuiHelper.isEmui8())
        {
            intent = new Intent(context, EMUI8AutoStartTutorialActivity.class);
        } else
        {
            intent = new Intent(context, AutoSetupPermissionTutorialActivity.class);
        }

        return intent;
    }

    /**
     * Always returns an explicit intent to one tutorial activity, and every branch stores the
     * caller's from value under "extra_from", so each tutorial gets the origin code under the same
     * key. The branches are tested in order, so a device passing MiuiHelper.isMiuiDetected never
     * reaches the EmuiHelper, FlymeHelper or ColorOsPermissions checks. A device matching none of
     * them gets NormalAlertWindowPermissionTutorialActivity.
     */
    public static Intent getAlertWindowIntent(Context context, int from)
    {
        Intent setupPermIntent;

        if (MiuiHelper.isMiuiDetected())
        {
            setupPermIntent = new Intent(context,
                    MIUIAlertWindowPermissionTutorialActivity.class);
            setupPermIntent.putExtra("extra_from", from);
        } else if (EmuiHelper.isEmui30Exact2())
        {
            setupPermIntent = new Intent(context,
                    EMUIAlertWindowPermissionTutorialActivity.class);
            setupPermIntent.putExtra("extra_from", from);
        } else if (FlymeHelper.isFlyme() && FlymeHelper.isFlymeAtLeast45())
        {
            setupPermIntent = new Intent(context,
                    UPFlymeAlertWindowPermissionTutorialActivity.class);
            setupPermIntent.putExtra("extra_from", from);
        } else if (ColorOsPermissions.isColorOs2() || ColorOsPermissions.isColorOs21Or3())
        {
            // Inside the ColorOsPermissions branch, isColorOs3 diverts to the notify tutorial.
            // Devices that pass the outer test but not isColorOs3 get
            // OppoAlertWindowPermissionTutorialActivity.
            if (ColorOsPermissions.isColorOs3())
            {
                setupPermIntent = new Intent(context,
                        NotifyPermissionTutorialActivity.class);
                setupPermIntent.putExtra("extra_from", from);
            } else
            {
                setupPermIntent = new Intent(context,
                        OppoAlertWindowPermissionTutorialActivity.class);
                setupPermIntent.putExtra("extra_from", from);
            }
        } else
        {
            setupPermIntent = new Intent(context,
                    NormalAlertWindowPermissionTutorialActivity.class);
            setupPermIntent.putExtra("extra_from", from);
        }

        return setupPermIntent;
    }

    /**
     * Maps a permission id to its tip string resource. Ids 5, 11 and 13 share one string, and any
     * id not listed, including 0 or a negative value, falls to the default. Example: permId 9
     * gives R.string.hs, and permId 7 gives R.string.im.
     */
    public static String getTipText(Context context, int permId)
    {
        String tipText;
        switch (permId)
        {
            case 5:
            case 11:
            case 13:
            {
                tipText = context.getString(R.string.ht);
                break;
            }
            case 9:
            {
                tipText = context.getString(R.string.hs);
                break;
            }

            case 10:
            {
                tipText = context.getString(R.string.hr);
                break;
            }

            case 201:
            {
                tipText = context.getString(R.string.hu);
                break;
            }

            case 354:
            {
                tipText = context.getString(R.string.hv);
                break;
            }
            default:
                tipText = context.getString(R.string.im);
        }
        return tipText;
    }

    /**
     * Tests MiuiHelper, a set of EmuiHelper versions, FlymeHelper.isFlymeAtLeast45, two
     * ColorOsPermissions versions, GioneeHelper.isAmigo5 and two VivoRomUtils versions in that
     * order, and delegates to the first matching helper. A device matching none gets null.
     */
    public static Intent getPermissionSettingIntent(Context context)
    {
        Intent intent = null;
        if (MiuiHelper.isMiuiDetected())
        {
            // This branch and the EmuiHelper branch build from
            // PermissionsApplication.getAppContext() rather than the context argument, and the
            // editor intent targets this app's own package name.
            intent = MiuiHelper.getPermissionEditorIntent(PermissionsApplication.getAppContext(),
                    PermissionsApplication.getAppContext().getPackageName());
        } else if (EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31()
                || EmuiHelper.isEmui4Or5() || EmuiHelper.isEmui80() || EmuiHelper.isEmui9())
        {
            Context appContext = PermissionsApplication.getAppContext();
            PermissionsApplication.getAppContext().getPackageName();
            intent = EmuiHelper.getNotificationManagerIntent(appContext);
        } else if (FlymeHelper.isFlyme() && FlymeHelper.isFlymeAtLeast45())
        {
            intent = FlymeHelper.getFlymeSecurityIntent(context);
        } else if (ColorOsPermissions.isColorOs2() || ColorOsPermissions.isColorOs21Or3())
        {
            intent = ColorOsPermissions.getPermissionSettingsIntent(context);
        }  else if (GioneeHelper.isAmigo5())
        {
            // GioneeHelper.getSuspendManagerIntent takes no context, so in this method this branch
            // alone uses neither the argument nor the application context.
            intent = GioneeHelper.getSuspendManagerIntent();
        } else if (VivoRomUtils.isVivoOs4() || VivoRomUtils.isVivoOs3())
        {
            intent = VivoRomUtils.getPermissionManagerIntent(context);

        }
        return intent;
    }

    /**
     * Uses only the application context. isEmui5 is tested before isEmui4, so a device reporting
     * both gets the app-details intent, and any other device gets null.
     */
    public static Intent getProtectIntent()
    {
        Intent intent = null;
        if (EmuiHelper.isEmui5())
        {
            intent = EmuiHelper.getAppDetailsIntent(PermissionsApplication.getAppContext());
        } else if (EmuiHelper.isEmui4())
        {
            Context appContext = PermissionsApplication.getAppContext();
            PermissionsApplication.getAppContext().getPackageName();
            intent = EmuiHelper.getNotificationManagerIntent(appContext);
        }
        return intent;
    }

    /**
     * Returns an intent only on a MiuiHelper device at API 23 (Build.VERSION_CODES.M) or higher.
     * Everywhere else, including MiuiHelper devices below API 23, the result is null.
     */
    public static Intent getDefaultPermissionIntent()
    {
        if (MiuiHelper.isMiuiDetected() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            return MiuiHelper.getPermissionEditorFallbackIntent(PermissionsApplication.getAppContext());
        }

        return null;

    }

    /**
     * Builds an explicit intent to the permission manager's SoftPermissionDetailActivity component
     * and passes this app's package name under the "packagename" extra. The data URI names the
     * permission manager package, not this app.
     */
    public static Intent getVivoPermissionIntent(Context context)
    {
        Intent intent;
        try
        {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.setComponent(comp);
            intent.setData(Uri.parse("package:com.vivo.permissionmanager"));
            intent.putExtra("packagename", context.getPackageName());
        } catch (ActivityNotFoundException e)
        { // 打开应用详情界面
            intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // "package:" followed by this app's package name is the data format
            // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick which app's details page to show.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        }
        return intent;
    }

    /**
     * Returns an explicit intent to the system manager's permission MainActivity only when
     * EmuiHelper.isEmui4Or5Or8 holds, and null otherwise.
     */
    public static Intent getHuaweiPermissionIntent()
    {
        if (EmuiHelper.isEmui4Or5Or8())
        {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            // Setting the package as well as the component keeps the intent limited to that one
            // package when it is resolved.
            intent.setPackage("com.huawei.systemmanager");
            return intent;
        }
        return null;
    }

    /**
     * Every branch here uses the context argument, unlike getPermissionSettingIntent, and the
     * ColorOsPermissions test is the broader isOppo. The order is MiuiHelper, then FlymeHelper,
     * then ColorOsPermissions, then VivoRomUtils, and any other device gets null.
     */
    public static Intent getSystemSettingIntent(Context context)
    {
        if (MiuiHelper.isMiuiDetected())
        {
            return MiuiHelper.getPermissionEditorIntent(context, context.getPackageName());
        } else if (FlymeHelper.isFlyme() && FlymeHelper.isFlymeAtLeast45())
        {
            return FlymeHelper.getFlymeSecurityIntent(context);
        } else if (ColorOsPermissions.isOppo())
        {
            return ColorOsPermissions.getAppPermissionIntent(context);
        } else if (VivoRomUtils.isVivoOs2Or3() || VivoRomUtils.isVivoOs4())
        {
            // A matching VivoRomUtils device below API 21 (LOLLIPOP) skips this return and falls
            // through to null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                return VivoRomUtils.getPermissionManagerIntent(context);
            }
        }
        return null;

    }

    /**
     * Returns EmuiHelper's process-protect intent only when isEmui30Or31 or isEmui4Or5 holds. Any
     * other device gets null.
     */
    public static Intent getHighPowerIntent(Context context)
    {
        Intent intent = null;
        if (EmuiHelper.isEmui30Or31() || EmuiHelper.isEmui4Or5())
        {
            context.getPackageName();
            intent = EmuiHelper.getProcessProtectIntent(context);
        }
        return intent;
    }

    /**
     * Tries ColorOsPermissions.isColorOs3Family first, then VivoRomUtils.isFuntouchOs together
     * with isIqooSecureVersion3To4, then the VivoUtils OS checks, and returns null if none match.
     * The second branch takes its test from VivoRomUtils but its intent from
     * EmuiHelper.getAppDetailsIntent.
     */
    public static Intent getNotificationIntent(Context context)
    {
        Intent intent = null;
        if (ColorOsPermissions.isColorOs3Family())
        {
            context.getPackageName();
            intent = ColorOsPermissions.getNotificationCenterIntent(context);
        } else if (VivoRomUtils.isFuntouchOs() && VivoRomUtils.isIqooSecureVersion3To4(context))
        {
            intent = EmuiHelper.getAppDetailsIntent(context);

        } else if (VivoUtils.isVivoOs4() || VivoUtils.isVivoOs3())
        {
            intent = new Intent();
            // Both sub-branches target a StatusbarSettingActivity inside com.android.systemui with
            // the same data URI. VivoRomUtils.isVivoOs30 only selects which class path is used.
            if (VivoRomUtils.isVivoOs30())
            {
                intent.setClassName("com.android.systemui",
                        "com.android.systemui.vivo.common.notification.settings.StatusbarSettingActivity");
                intent.setData(Uri.parse("package:com.android.systemui"));
            } else
            {
                intent.setClassName("com.android.systemui",
                        "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity");
                intent.setData(Uri.parse("package:com.android.systemui"));
            }
        }
        return intent;
    }

    /**
     * Checks run in a fixed order: MiuiHelper V7 or later, FlymeHelper security activity present,
     * GioneeHelper Lollipop, VivoRomUtils.isFuntouchOs, EmuiHelper.isEmui8, then
     * ColorOsPermissions.isColorOs3Family. For example, a device passing both isFuntouchOs and
     * isEmui8 gets the permission-manager intent. The result is null if none match.
     */
    public static Intent getOemSettingsIntent(Context context)
    {
        Intent oemIntent = null;
        if (MiuiHelper.isMiuiV7OrLater())
        {
            oemIntent = MiuiHelper.getAutoStartIntent(context);
        } else if (FlymeHelper.hasFlymeSecurityActivity(context))
        {
            // When isFlymeBetween40And62 holds, the intent names the AppSecActivity component
            // explicitly; other versions use the SHOW_APPSEC action. Both carry this app's package
            // under "packageName".
            if (FlymeHelper.isFlymeBetween40And62())
            {
                oemIntent = new Intent();
                oemIntent.setClassName("com.meizu.safe",
                        "com.meizu.safe.security.AppSecActivity");
                oemIntent.putExtra("packageName", context.getPackageName());
            } else
            {
                oemIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                oemIntent.putExtra("packageName", context.getPackageName());
            }
            // This branch alone checks resolvability. A failure yields null, which is the same
            // result a caller sees when no ROM check matches.
            if (!FlymeHelper.canResolveIntent(context, oemIntent))
            {
                oemIntent = null;
            }
        } else if (GioneeHelper.isGioneeLollipop())
        {
            oemIntent = GioneeHelper.getSoftManagerIntent(context);
        } else if (VivoRomUtils.isFuntouchOs())
        {
            oemIntent = VivoRomUtils.getPermissionManagerIntent(context);
        } else if (EmuiHelper.isEmui8())
        {
            oemIntent = EmuiHelper.getStartupControlIntent(context);
        } else if (ColorOsPermissions.isColorOs3Family())
        {
            context.getPackageName();
            oemIntent = ColorOsPermissions.getNotificationCenterIntent(context);
        }
        return oemIntent;
    }

    /**
     * Delegates with no ROM check, so callers get whatever VivoRomUtils.getExcessivePowerIntent
     * returns on any device.
     */
    public static Intent getCustomGuideIntent(Context context)
    {
        return VivoRomUtils.getExcessivePowerIntent(context);
    }

    /**
     * Broadcasts through the application context, so it can be called without an Activity. It
     * shares its action with sendGuideFinishWithExtra.
     */
    public static void sendGuideFinishBroadcast()
    {
        Intent intent = new Intent("action_permission_guide_finish");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Uses the same action as sendGuideFinishBroadcast plus one boolean extra under the caller's
     * key. Receivers of that action therefore get both variants, with the extra absent in the
     * plain one.
     */
    public static void sendGuideFinishWithExtra(String extra, boolean value)
    {
        Intent intent = new Intent("action_permission_guide_finish");
        intent.putExtra(extra, value);
        PermissionsApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Fire-and-forget broadcast through the application context; it changes no state here.
     */
    public static void sendDndCallContactFailBroadcast()
    {
        Intent intent = new Intent("action_permission_dnd_call_contact_permission_fail");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Same fire-and-forget pattern; it changes no state and stops no checker.
     */
    public static void sendShowSettingTipBroadcast()
    {
        Intent intent = new Intent("action_show_setting_tip");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * ColorOsPermissions devices get the helper's intent, and every other device gets the standard
     * notification-listener settings action.
     */
    public static Intent getNotificationListenerIntent(Context context)
    {
        if (ColorOsPermissions.isColorOs())
        {
            return ColorOsPermissions.getNotificationListenerIntent(context);
        }

        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }

    /**
     * Returns 36 only when the device passes ColorOsPermissions.isColorOs and the helper reports
     * the notification permission as available for the application context. All other cases return
     * 1.
     */
    public static int getPermissionPageFlag()
    {
        if (ColorOsPermissions.isColorOs() && ColorOsPermissions.isNotificationPermissionAvailable(PermissionsApplication.getAppContext()))
        {
            return 36;
        }

        return 1;
    }

    /**
     * Broadcasts first, then stops RankProtectChecker. Unlike sendPermPageLockBroadcast, it leaves
     * permPageLocked unchanged.
     */
    public static void sendMultTaskLockBroadcast()
    {
        Intent intent = new Intent("action_permission_guide_mult_task_lock");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
        RankProtectChecker.getInstance().stop();
    }

    public static void sendPermPageLockBroadcast()
    {
        // The flag is set before the broadcast goes out, so it already reads true when the
        // broadcast is sent.
        permPageLocked = true;
        Intent intent = new Intent("action_permission_guide_mult_perm_page_lock");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
        RankProtectChecker.getInstance().stop();
    }

    /**
     * Stops the polling PermissionChecker and RankProtectChecker, and kills any delayed guide task
     * in GuideDelayScheduler, before telling PermissionGuideBroadcaster the guide is finished.
     * This way none of them is left running when the guide ends.
     */
    public static void resetGuideState()
    {
        PermissionChecker.getInstance().stopChecker();
        RankProtectChecker.getInstance().stop();
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }
}
