package com.cms.accessibilitysupersdk.core;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.modle.ModelParseBean;
import com.cms.accessibilitysupersdk.modle.bean.ActionConfig;
import com.cms.accessibilitysupersdk.report.CostTimeReport;
import com.cms.accessibilitysupersdk.report.LibOpenReport;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.util.AccessibilityNodeUtils;
import com.cms.accessibilitysupersdk.util.DebugLog;

import java.util.List;

/**
 * Opens the page of each mould in turn and runs its steps (click, switch on, back) on the nodes
 * the events show, reporting progress with the broadcasts PermissionFixReceiver listens to.
 */
final class AutoFixTask {
    static final int STEP_CLICK = 1;
    static final int STEP_SWITCH = 2;
    static final int STEP_BACK = 3;
    private static final long ITEM_TIMEOUT = 10000L;
    private static final long TOTAL_TIMEOUT = 90000L;
    private EventDispatcher dispatcher;
    private Context context;
    private List<ModelParseBean> beans;
    private int scene;
    private int index = -1;
    private int stepIndex;
    private int fixed;
    private boolean waiting;
    private boolean ended;
    private long startTime;
    private AccessibilityService service;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable itemTimeout = new Runnable() {
        @Override
        public void run() {
            report(currentBean(), null, (byte) 2);
            next();
        }
    };
    private Runnable totalTimeout = new Runnable() {
        @Override
        public void run() {
            end("FixTimeout", (byte) 3);
        }
    };

    AutoFixTask(EventDispatcher dispatcher, Context context, List<ModelParseBean> beans, int scene) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.beans = beans;
        this.scene = scene;
    }

    void begin() {
        startTime = System.currentTimeMillis();
        AccessibilityEventManager.getInstance(context).setDuringOpenPermission(true);
        AccessibilityPermissionManager.sendActionWithNumber(context, "FixStart", beans.size());
        if (!beans.isEmpty()) {
            AccessibilityPermissionManager.broadcastRomInfo(context, beans.get(0).getRomConfigValue());
        }
        handler.postDelayed(totalTimeout, TOTAL_TIMEOUT);
        next();
    }

    private ModelParseBean currentBean() {
        return index >= 0 && index < beans.size() ? beans.get(index) : null;
    }

    void next() {
        handler.removeCallbacks(itemTimeout);
        if (ended) {
            return;
        }
        index++;
        ModelParseBean bean = currentBean();
        if (bean == null) {
            end("FixFinished", fixed == beans.size() ? (byte) 1 : (byte) 2);
            return;
        }
        stepIndex = 0;
        waiting = false;
        AccessibilityPermissionManager.sendActionWithType(context, "SinglePermissionFixStart", bean.getTypeId());
        OpenPermissionFacadeActivity.openPage(context, bean);
        handler.postDelayed(itemTimeout, ITEM_TIMEOUT);
    }

    void onEvent(AccessibilityService service, AccessibilityEvent event) {
        int type = event.getEventType();
        this.service = service;
        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            act();
        }
    }

    /** Runs the current step on the window as the service shows it now. */
    private void act() {
        ModelParseBean bean = currentBean();
        if (ended || waiting || bean == null) {
            return;
        }
        List steps = bean.getStepBeanList();
        if (steps == null || stepIndex >= steps.size()) {
            return;
        }
        ActionConfig step = (ActionConfig) steps.get(stepIndex);
        int stepType = step.getStepInfo() != null ? step.getStepInfo().getType() : STEP_CLICK;
        boolean ok;
        if (stepType == STEP_BACK) {
            ok = service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        } else {
            AccessibilityNodeInfo root = service.getRootInActiveWindow();
            AccessibilityNodeInfo node = EventDispatcher.findNode(root, step);
            if (node == null) {
                EventDispatcher.scrollForward(root);
                return;
            }
            if (stepType == STEP_SWITCH && node.isCheckable() && node.isChecked()) {
                ok = true;
            } else {
                ok = AccessibilityNodeUtils.performClick(node) || AccessibilityNodeUtils.performClickParent(node);
            }
        }
        report(bean, step.getTitle(), ok ? (byte) 1 : (byte) 2);
        if (!ok) {
            return;
        }
        stepIndex++;
        waiting = true;
        if (stepIndex >= steps.size()) {
            handler.removeCallbacks(itemTimeout);
            bean.setFixed(true);
            fixed++;
            AccessibilityPermissionManager.sendActionWithType(context, "SinglePermissionFixed", bean.getTypeId());
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            }, Math.max(bean.getDelayTime(), 500));
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waiting = false;
                    act();
                }
            }, step.getStepInfo() != null ? step.getStepInfo().getDelay() : 0);
        }
    }

    void stop() {
        end("FixStop", (byte) 2);
    }

    private void end(String action, byte result) {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacksAndMessages(null);
        AccessibilityEventManager.getInstance(context).setDuringOpenPermission(false);
        dispatcher.onTaskEnded(this);
        DebugLog.log(EventDispatcher.TAG, "auto fix ended " + action);
        new CostTimeReport().reportCostTime(context, result, (int) ((System.currentTimeMillis() - startTime) / 1000));
        AccessibilityPermissionManager.sendActionWithNumber(context, action, fixed);
    }

    private void report(ModelParseBean bean, String findText, byte result) {
        if (bean != null) {
            new LibOpenReport().reportLibOpen((byte) bean.getTypeId(), findText, result, bean.getRomConfigValue(), (byte) scene);
        }
    }
}
