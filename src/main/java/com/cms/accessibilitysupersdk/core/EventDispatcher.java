package com.cms.accessibilitysupersdk.core;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.modle.ModelParseBean;
import com.cms.accessibilitysupersdk.modle.bean.ActionConfig;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the accessibility events that the host's service forwards to the running fix task: the
 * automatic fix of a session's items, or the hint for one permission the user fixes by hand.
 */
public final class EventDispatcher {
    static final String TAG = "EventDispatcher";
    private static EventDispatcher instance;
    private AutoFixTask autoTask;
    private ManualFixTask manualTask;
    private List<Integer> manualQueue;

    private EventDispatcher() {
    }

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatchEvent(AccessibilityService service, AccessibilityEvent event) {
        if (service == null || event == null) {
            return;
        }
        try {
            if (manualTask != null) {
                manualTask.onEvent(service, event);
            } else if (autoTask != null && AccessibilityEventManager.getInstance(service).isDuringOpenPermission()) {
                autoTask.onEvent(service, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fixes the items with a mould of this ROM one after another; the others are left out. */
    public void startAutoFix(Context context, List<Integer> ids, int sceneId) {
        stop();
        AccessibilityEventManager manager = AccessibilityEventManager.getInstance(context);
        List<ModelParseBean> beans = new ArrayList<ModelParseBean>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            ModelParseBean bean = manager.findItem(ids.get(i));
            if (bean != null && !beans.contains(bean)) {
                beans.add(bean);
            }
        }
        DebugLog.log(TAG, "startAutoFix scene " + sceneId + ", " + beans.size() + " of " + (ids == null ? 0 : ids.size()));
        autoTask = new AutoFixTask(this, context, beans, sceneId);
        autoTask.begin();
    }

    public void startManualFix(Context context, int permissionType) {
        if (manualTask != null) {
            manualTask.cancel();
        }
        manualTask = new ManualFixTask(this, context,
                AccessibilityEventManager.getInstance(context).findItem(permissionType), permissionType);
        manualTask.begin();
    }

    /** A manual round starts with its first registration; ids holds the permissions still waiting. */
    public void registerManualQueue(Context context, List<Integer> ids) {
        if (manualQueue == null) {
            AccessibilityPermissionManager.broadcastManualStart(context);
        }
        manualQueue = ids != null ? ids : new ArrayList<Integer>();
    }

    /** Moves the manual round on; the manager ends it once its queue is drained. */
    void onManualFixEnded(Context context) {
        if (manualQueue != null && manualQueue.isEmpty()) {
            manualQueue = null;
        }
        AccessibilityPermissionManager.getInstance(context).processNextPermission();
    }

    public void stop() {
        if (autoTask != null) {
            autoTask.stop();
        }
        if (manualTask != null) {
            manualTask.cancel();
        }
        manualQueue = null;
    }

    void onTaskEnded(Object task) {
        if (task == autoTask) {
            autoTask = null;
        } else if (task == manualTask) {
            manualTask = null;
        }
    }

    /**
     * The node a step points at: the keyword match of the given index, narrowed to the target class
     * within its row (the match's clickable ancestor, or the list item holding it).
     */
    static AccessibilityNodeInfo findNode(AccessibilityNodeInfo root, ActionConfig step) {
        if (root == null || step.getKeywords() == null) {
            return null;
        }
        int index = step.getIndexInfo() != null ? step.getIndexInfo().getIndex() : 0;
        for (String keyword : step.getKeywords()) {
            List<AccessibilityNodeInfo> nodes = new ArrayList<AccessibilityNodeInfo>();
            collectByText(root, keyword, nodes);
            if (nodes != null && nodes.size() > index) {
                AccessibilityNodeInfo node = nodes.get(index);
                if (step.getTargetInfo() != null) {
                    AccessibilityNodeInfo row = node;
                    while (row.getParent() != null && !row.getParent().isScrollable()) {
                        row = row.getParent();
                        if (row.isClickable()) {
                            break;
                        }
                    }
                    node = findTarget(row, step.getTargetInfo().getTargetName());
                }
                if (node != null) {
                    step.setTitle(keyword);
                    return node;
                }
            }
        }
        return null;
    }

    /** Nodes whose text or description holds the keyword, in tree order. */
    private static void collectByText(AccessibilityNodeInfo node, String keyword, List<AccessibilityNodeInfo> out) {
        if (node == null) {
            return;
        }
        CharSequence text = node.getText() != null ? node.getText() : node.getContentDescription();
        if (text != null && text.toString().contains(keyword)) {
            out.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collectByText(node.getChild(i), keyword, out);
        }
    }

    private static AccessibilityNodeInfo findTarget(AccessibilityNodeInfo node, String className) {
        if (node == null) {
            return null;
        }
        if (node.getClassName() != null && className.equals(node.getClassName().toString())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findTarget(node.getChild(i), className);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean scrollForward(AccessibilityNodeInfo node) {
        if (node == null) {
            return false;
        }
        if (node.isScrollable()) {
            return node.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (scrollForward(node.getChild(i))) {
                return true;
            }
        }
        return false;
    }
}
