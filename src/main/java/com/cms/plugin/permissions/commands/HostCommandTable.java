/*
 * Supplies the command table for this plugin, mapping each integer command id to the handler
 * object that serves it. Each call of buildFancyCommands creates a fresh SparseArray holding new
 * handler instances.
 */
package com.cms.plugin.permissions.commands;

import android.util.SparseArray;

import com.alterel.security_cn.cluster.spec.BaseCommander;

public final class HostCommandTable extends BaseCommander {
    public HostCommandTable() {
        super();
    }

    /**
     * Keys need not be put in order because SparseArray keeps them sorted, so 6037645 going in
     * before 6037644 changes nothing; the starting capacity of 10 grows as entries are added.
     */
    protected final SparseArray buildFancyCommands() {
        SparseArray commands = new SparseArray(10);
        commands.put(6037604, new PermissionCommandDispatcher());
        commands.put(6037605, new AccessibilityEventInvoker());
        commands.put(6037606, new AntiHarassCommand());
        commands.put(6037607, new RankProtectEnabledCommand());
        commands.put(6037622, new GuideResetCommand());
        commands.put(6037641, new AntiHarassResetCommand());
        commands.put(6037623, new SafePayCommand());
        commands.put(6037612, new AccessibilityCheckCommand());
        commands.put(6037614, new SuperSdkStateCommand());
        commands.put(6037615, new AccessibilityQueryInvoker());
        commands.put(6037616, new PermissionStateInvoker());
        commands.put(6037617, new GuideResetInvoker());
        commands.put(6037618, new FuncScenesInvoker());
        commands.put(6037619, new AccessibilityRefreshInvoker());
        commands.put(6037620, new HomeKeyResponseInvoker());
        commands.put(6037621, new AccessibilitySettingsJumpInvoker());
        commands.put(6037625, new UsageAccessGuideInvoker());
        commands.put(6037626, new RankProtectInvoker());
        commands.put(6037627, new RankProtectToggleInvoker());
        commands.put(6037628, new AccelerateInvoker());
        commands.put(6037629, new AntiHarassQueryInvoker());
        commands.put(6037630, new CommonInfoCommand());
        commands.put(6037631, new SuperSdkConfigUrlCommand());
        commands.put(6037632, new SuperSdkConfigFileNameCommand());
        commands.put(6037633, new SuperSdkSwitchUrlCommand());
        commands.put(6037634, new SuperSdkSwitchFileNameCommand());
        commands.put(6037638, new RankProtectViewCommand());
        commands.put(7217283, new CommonStateCommand());
        commands.put(7217284, new NegatedStateCommand());
        commands.put(7217285, new CommonConfigCommand());
        commands.put(7217287, new InitGuideCommand());
        commands.put(7217288, new NotGuideCheckCommand());
        commands.put(6037642, new FeatureStateCommand());
        commands.put(6037643, new FeatureStateByIndexCommand());
        commands.put(6037645, new RankProtectContextCommand());
        commands.put(6037644, new AutoStartStateCommand());
        commands.put(6037646, new RankProtectStateCommand());
        commands.put(6037646, new RankProtectStatusCommand());
        commands.put(6037647, new NotificationFlagsCommand());
        commands.put(6037649, new NotificationShowCommand());
        commands.put(6037651, new ClearGuideAutostartCommand());
        commands.put(6037650, new AutostartOpenedCommand());
        commands.put(6037652, new FeatureItemCommand());
        return commands;
    }
}
