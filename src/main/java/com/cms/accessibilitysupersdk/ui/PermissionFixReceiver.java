/*
 * Forwards permission-fix broadcasts to the registered PermissionCallback listeners, gated by the
 * manager's integer state. Each action fires only while that state is below its threshold: 3 for
 * fix progress, 4 for the fix ending, 6 for manual start, 7 for single manual steps, 8 for manual
 * finish. The ending, manual-start and manual-finish actions then raise the state to that
 * threshold, so each fires once and earlier phases are dropped afterwards. The ROM-info action
 * instead stores a session id on the manager, and a flag makes repeated register or unregister
 * calls do nothing.
 */
package com.cms.accessibilitysupersdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cms.accessibilitysupersdk.core.PermissionCallback;
import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

final class PermissionFixReceiver extends BroadcastReceiver {
    /**
     * Supplies the group lookup, the session-id store and the shared state read and raised by
     * canEnterStat and advanceStat.
     */
    private AccessibilityPermissionManager controller;
    /**
     * Tracks whether this receiver is currently registered, so register and unregister each act at
     * most once per pairing.
     */
    private boolean registered = false;
    /**
     * Listeners are called in insertion order; duplicates are kept, and remove drops only the
     * first match.
     */
    private List listeners = new ArrayList();

    public PermissionFixReceiver(AccessibilityPermissionManager controller) {
        this.controller = controller;
    }

    public final void addListener(PermissionCallback listener) {
        listeners.add(listener);
    }

    public final void removeListener(PermissionCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onReceive(Context context, Intent aintent) {
        try {
            if (aintent != null) {
                final String action = aintent.getAction();
                if (action != null) {
                    // Both extras default to 0 when absent; typeID also selects the group looked
                    // up next, for every action.
                    int typeID = aintent.getIntExtra("permissionType", 0);
                    int permissionNumber = aintent.getIntExtra("permissionNumber", 0);
                    // The lookup runs for every action, but only the two single-permission fix
                    // actions pass the group on.
                    PermissionGroup mCurrentPermission = this.controller.findGroupByPermissionId(typeID);
                    DebugLog.log(AccessibilityPermissionManager.TAG, "onReceive action" + action + ", typeID:" + typeID);
                    switch (action) {
                        case "FixStart":
                            // With no listeners the action is ignored and the state is not
                            // advanced, so a later broadcast can still fire once listeners exist.
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 3
                            if (this.canEnterStat(3)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onFixStart(permissionNumber);
                                }
                            }
                            break;
                        case "SinglePermissionFixed":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 3...
                            if (this.canEnterStat(3)) {
                                for(int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onSinglePermissionFixed(mCurrentPermission, typeID);
                                }
                            }

                            break;
                        case "SinglePermissionFixStart":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 3...
                            if (this.canEnterStat(3)) {
                                for(int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onSinglePermissionFixStart(mCurrentPermission);
                                }
                            }
                            break;
                        case "FixFinished":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 4...
                            if (this.canEnterStat(4)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onFixFinished();
                                }
                                // Raising the state to 4 makes FixFinished, FixStop and FixTimeout
                                // mutually exclusive. Example: at state 0, FixFinished notifies
                                // and sets 4; a later FixStop finds 4 < 4 false and is dropped,
                                // while manual.start still passes 4 < 6.
                                this.advanceStat(4);
                            }
                            break;
                        case "FixStop":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 4...
                            if (this.canEnterStat(4)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onFixStop();
                                }
                                this.advanceStat(4);
                            }

                            break;
                        case "FixTimeout":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 4
                            if (this.canEnterStat(4)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback dialog = (PermissionCallback) this.listeners.get(i);
                                    dialog.onFixTimeout();
                                }
                                this.advanceStat(4);
                            }

                            break;
                        case "action_broadcast_report_rom_info":
                            // Handled even with no listeners and without checking the state;
                            // getStringExtra returns null when the extra is missing.
                            String s2 = aintent.getStringExtra("romCfgValue");
                            this.controller.setSessionId(s2);
                            break;
                        case "manual.start":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 6
                            if (this.canEnterStat(6)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback o = (PermissionCallback) this.listeners.get(i);
                                    o.onManualStart();
                                }

                                // State 6 blocks every earlier phase and a repeated manual.start,
                                // but single manual steps (below 7) and manual.finished (below 8)
                                // still pass.
                                this.advanceStat(6);
                            }
                            break;
                        case "single.manual.start":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 7
                            if (this.canEnterStat(7)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback o = (PermissionCallback) this.listeners.get(i);
                                    o.onSingleManualStart(typeID);
                                }
                            }
                            break;
                        case "single.manual.finished":
                            // Read before the listener check; defaults to 0 when the broadcast
                            // carries no autoSetupStat.
                            int val2 = aintent.getIntExtra("autoSetupStat", 0);

                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state smaller than 7
                            if (this.canEnterStat(7)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback o = (PermissionCallback) this.listeners.get(i);
                                    // Passes the permission type and the autoSetupStat extra;
                                    // these steps never advance the state, so they may repeat
                                    // while the state stays below 7.
                                    o.onSingleManualFinished(typeID, val2);
                                }
                            }

                            break;
                        case "manual.finished":
                            if (this.listeners.size() == 0) {
                                break;
                            }

                            // If state less than 8
                            if (this.canEnterStat(8)) {
                                for (int i = 0; i < this.listeners.size(); ++i) {
                                    PermissionCallback o = (PermissionCallback) this.listeners.get(i);
                                    o.onManualFinished();
                                }

                                // State 8 is the highest threshold used here, so after
                                // manual.finished no action except ROM info reaches listeners.
                                this.advanceStat(8);
                            }
                            break;
                        default:
                    }
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strict comparison: at state 3, canEnterStat(3) is false and canEnterStat(4) is true. Each
     * call logs both values.
     */
    private boolean canEnterStat(int stateVal) {
        boolean result = false;
        if (this.controller.getState() < stateVal) {
            result = true;
        }
        DebugLog.log(AccessibilityPermissionManager.TAG, "check current stat= " + this.controller.getState() + ", nextStat = " + stateVal + ", result=" + result);
        return result;
    }

    /**
     * Rechecks the state before writing, so it never lowers a value already at or above stateVal.
     */
    private void advanceStat(int stateVal) {
        if (this.canEnterStat(stateVal)) {
            this.controller.setState(stateVal);
        }
    }

    /**
     * Registers for exactly the eleven actions the switch handles; the flag prevents a second
     * registration while one is active.
     */
    public final void register(Context context) {
        if (this.registered) {
            return;
        }
        this.registered = true;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("FixStart");
        intentfilter.addAction("SinglePermissionFixed");
        intentfilter.addAction("SinglePermissionFixStart");
        intentfilter.addAction("FixFinished");
        intentfilter.addAction("FixStop");
        intentfilter.addAction("FixTimeout");
        intentfilter.addAction("action_broadcast_report_rom_info");
        intentfilter.addAction("manual.start");
        intentfilter.addAction("single.manual.start");
        intentfilter.addAction("single.manual.finished");
        intentfilter.addAction("manual.finished");
        // On API 33 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Without the flag the receiver is exported; this signature permission keeps other
            // apps' broadcasts out, as only this app holds it.
            context.registerReceiver(this, intentfilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Must receive the same Context used in register; the flag is cleared first, so a second call
     * returns at once.
     */
    public final void unregister(Context context) {
        if (!this.registered) {
            return;
        }
        this.registered = false;
        context.unregisterReceiver(this);
    }

}
