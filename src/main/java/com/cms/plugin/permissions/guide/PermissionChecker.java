package com.cms.plugin.permissions.guide;

import android.os.Handler;
import android.os.Looper;

import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.guide.steps.AccessibilityStep;
import com.cms.plugin.permissions.guide.steps.AutoSetupStep;
import com.cms.plugin.permissions.guide.steps.BackgroundStep;
import com.cms.plugin.permissions.guide.steps.EmuiAutostartStep;
import com.cms.plugin.permissions.guide.steps.EmuiMultiPermStep;
import com.cms.plugin.permissions.guide.steps.FloatWindowStep;
import com.cms.plugin.permissions.guide.steps.HighPowerStep;
import com.cms.plugin.permissions.guide.steps.NotificationListenerStep;
import com.cms.plugin.permissions.guide.steps.ProtectAppStep;
import com.cms.plugin.permissions.guide.steps.ServiceCheckStep;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * While a guide page is open, polls the guide steps on the main thread. A step whose state changes
 * from not granted to granted gets onGranted, which stops the checker and moves the guide on.
 */
public final class PermissionChecker {
    private static final Class[] STEP_CLASSES = {BackgroundStep.class, AccessibilityStep.class,
            AutoSetupStep.class, ProtectAppStep.class, FloatWindowStep.class, HighPowerStep.class,
            EmuiMultiPermStep.class, EmuiAutostartStep.class, ServiceCheckStep.class,
            NotificationListenerStep.class};
    private static final long POLL_INTERVAL = 1000L;
    private static PermissionChecker instance;

    private final Map<PermissionCheck, Boolean> checkStates = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new CheckerPollTask(this);
    private boolean running;
    /**
     * Raised by every start and stop, so a poll that called back into them stops iterating.
     */
    private int round;

    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    /**
     * Records the current state of every step and starts polling; a running poll is restarted.
     */
    public final synchronized void startChecker() {
        round++;
        handler.removeCallbacks(pollTask);
        checkStates.clear();
        for (Class stepClass : STEP_CLASSES) {
            try {
                PermissionCheck check = (PermissionCheck) stepClass.newInstance();
                checkStates.put(check, Boolean.valueOf(check.isGranted()));
            } catch (Exception e) {
                DebugMode.logInfo("PermissionChecker", "Unable to check: " + stepClass + " " + e);
            }
        }
        running = true;
        handler.postDelayed(pollTask, POLL_INTERVAL);
    }

    public final synchronized void stopChecker() {
        round++;
        running = false;
        handler.removeCallbacks(pollTask);
    }

    final synchronized void poll() {
        if (!running) {
            return;
        }
        int current = round;
        for (Map.Entry<PermissionCheck, Boolean> entry : new ArrayList<>(checkStates.entrySet())) {
            PermissionCheck check = entry.getKey();
            boolean granted = check.isGranted();
            if (granted == entry.getValue().booleanValue()) {
                continue;
            }
            checkStates.put(check, Boolean.valueOf(granted));
            if (granted) {
                check.onGranted();
            } else {
                check.onRevoked();
            }
            if (current != round) {
                return;
            }
        }
        handler.postDelayed(pollTask, POLL_INTERVAL);
    }
}
