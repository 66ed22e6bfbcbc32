/*
 * Keeps one instance of each watched PermissionCheck class together with the grant state last seen
 * for it, and calls onGranted or onRevoked when a later comparison finds that state changed. The
 * instance comes from the WatchDogFactory held in instanceHolder, and its constructor records each
 * state at creation. pausePermissionCheck posts resumeTask to the main thread after 30 seconds,
 * and that task runs resumePermissionCheck, which does the comparing.
 */
package com.cms.plugin.permissions.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArraySet;

import com.cms.plugin.permissions.common.util.ScreenUtil;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.common.LazyValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PermissionWatchDog {
    /**
     * Classes the constructor instantiates; holds AppLockCheck and UsageAccessCheck.
     */
    private static ArraySet watchedClasses;
    private static LazyValue instanceHolder;
    /**
     * Maps each check instance to its last seen grant state; entries are only added in the
     * constructor, later passes just overwrite values.
     */
    private Map checkStates;
    private Runnable resumeTask;
    
    static {
        PermissionWatchDog.watchedClasses = new ArraySet();
        int sdkInt = Build.VERSION.SDK_INT;
        PermissionWatchDog.watchedClasses.add(AppLockCheck.class);
        PermissionWatchDog.watchedClasses.add(UsageAccessCheck.class);
        PermissionWatchDog.instanceHolder = new WatchDogFactory();
    }

    /**
     * Package-level entry for WatchDogFactory, which cannot reach the private constructor; the
     * byte is ignored.
     */
    PermissionWatchDog(byte unused) {
        this();
    }

    private PermissionWatchDog() {
        super();
        this.checkStates = new HashMap();
        this.resumeTask = new DelayedResumeTask(this);
        // Record the initial state of every watched permission check
        Iterator iterator = PermissionWatchDog.watchedClasses.iterator();
        while(iterator.hasNext()) {
            Object next = iterator.next();
            Class checkClass = ((Class)next);
            PermissionCheck check = null;
            try {
                // newInstance needs an accessible no-argument constructor; a class that fails is
                // skipped, logged only in debug mode, and is never watched.
                check = (PermissionCheck)checkClass.newInstance();
            }
            catch(Exception ignored) {
                if(!DebugMode.debugEnabled) {
                    continue;
                }

                DebugMode.logInfo("PermissionWatchDog", "Unable to create instance for: " + checkClass);
                continue;
            }

            // This first state is only a baseline and runs no hook, so a permission already
            // granted at creation never triggers onGranted.
            this.checkStates.put(check, Boolean.valueOf(check.isGranted()));
        }

        ScreenUtil.isScreenInteractive();
    }

    public static PermissionWatchDog getInstance() {
        return ((PermissionWatchDog)PermissionWatchDog.instanceHolder.getValue());
    }

    public final void pausePermissionCheck() {
        if(DebugMode.debugEnabled) {
            DebugMode.logInfo("PermissionWatchDog", "pausePermissionCheckTimeout!!");
        }

        // Each call posts another delayed run of the same Runnable on the main looper, so two
        // calls give two resume passes, each 30000 ms after its own call.
        new Handler(Looper.getMainLooper()).postDelayed(this.resumeTask, 30000);
    }

    /**
     * Refreshes the stored states; a check whose state changed gets onGranted or onRevoked.
     */
    public final void resumePermissionCheck() {
        DebugMode.logInfo("PermissionWatchDog", "resumePermissionCheck");
        Iterator iterator = this.checkStates.entrySet().iterator();
        while(iterator.hasNext()) {
            Object entry = iterator.next();
            PermissionCheck check = (PermissionCheck)(((Map.Entry)entry).getKey());
            boolean granted = check.isGranted();
            if (granted == ((Boolean)((Map.Entry)entry).getValue()).booleanValue()) {
                continue;
            }
            // Replacing the value of an existing key is not a structural change to the HashMap, so
            // the entrySet iteration continues safely; e.g. stored false, now true, stores true
            // and calls onGranted, and the next pass skips it.
            this.checkStates.put(check, Boolean.valueOf(granted));
            if (granted) {
                check.onGranted();
            } else {
                check.onRevoked();
            }
        }
    }
}
