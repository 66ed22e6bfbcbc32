package com.cms.accessibilitysupersdk.core;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.autostart.GuideOverlay;
import com.cms.accessibilitysupersdk.modle.ModelParseBean;
import com.cms.accessibilitysupersdk.modle.bean.ActionConfig;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity;

import java.util.List;

/**
 * One permission the user switches on by hand: its page is opened and the overlay points at the
 * row of the mould's first step until the user taps it, comes back to the one-key screen or the
 * time runs out.
 */
final class ManualFixTask {
    private static final long TIMEOUT = 30000L;
    private EventDispatcher dispatcher;
    private Context context;
    private ModelParseBean bean;
    private int permissionType;
    private GuideOverlay overlay;
    private boolean pageShown;
    private boolean ended;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(false);
        }
    };

    ManualFixTask(EventDispatcher dispatcher, Context context, ModelParseBean bean, int permissionType) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.bean = bean;
        this.permissionType = permissionType;
    }

    void begin() {
        AccessibilityPermissionManager.broadcastSingleManualStart(context, permissionType);
        if (bean == null) {
            finish(false);
            return;
        }
        overlay = new GuideOverlay(context);
        OpenPermissionFacadeActivity.openPage(context, bean);
        handler.postDelayed(timeout, TIMEOUT);
    }

    void onEvent(AccessibilityService service, AccessibilityEvent event) {
        List steps = bean == null ? null : bean.getStepBeanList();
        if (ended || steps == null || steps.isEmpty()) {
            return;
        }
        ActionConfig step = (ActionConfig) steps.get(0);
        CharSequence pkg = event.getPackageName();
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED && step.getTitle() != null
                && event.getText() != null && event.getText().toString().contains(step.getTitle())) {
            finish(true);
            return;
        }
        CharSequence cls = event.getClassName();
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && pageShown
                && pkg != null && context.getPackageName().equals(pkg.toString())
                && cls != null && cls.toString().startsWith(OneKeyPermissionActivity.class.getPackage().getName())) {
            finish(false);
            return;
        }
        AccessibilityNodeInfo node = EventDispatcher.findNode(service.getRootInActiveWindow(), step);
        if (node != null) {
            pageShown = true;
            Rect rect = new Rect();
            node.getBoundsInScreen(rect);
            overlay.show(rect);
        }
    }

    void cancel() {
        ended = true;
        handler.removeCallbacks(timeout);
        if (overlay != null) {
            overlay.hide();
        }
        dispatcher.onTaskEnded(this);
    }

    private void finish(boolean done) {
        if (ended) {
            return;
        }
        cancel();
        AccessibilityPermissionManager.broadcastSingleManualFinished(context, permissionType, done);
        dispatcher.onManualFixEnded(context);
    }
}
