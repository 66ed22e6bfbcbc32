/*
 * Dispatches a guide request from an outside caller. It unpacks a data Bundle and a result
 * listener from a varargs array and, for action 1, starts the accessibility guide for the
 * requested scene. An ActionResultCallback reports the outcome back to that listener.
 */
package com.cms.plugin.permissions.funcscenes.guideaction;

import android.os.Bundle;

import com.alterel.security_cn.cluster.permissions.IPermissionsGuideAction;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;

public class RemoteActionHandler {

    private static final String TAG = RemoteActionHandler.class.getSimpleName();

    /**
     * 处理调用方发起的引导请求
     *
     * @param objs param1:调用方传入的参数data
     *             param2:调用结果回调
     */
    public static void handleAction(Object... objs) {
        try {
            // Index 0 is ignored, index 1 must be a Bundle and index 2 the listener; a shorter
            // array or a wrong type throws, and the catch below swallows it.
            Bundle data = (Bundle) objs[1];
            IPermissionsGuideAction listener = (IPermissionsGuideAction) objs[2];
            // getInt returns 0 for a missing key, which falls to the default branch and does
            // nothing.
            int action = data.getInt("action");
            Bundle extraData = data.getBundle("extraData");
            switch (action) {
                case 1:
                    int scene = data.getInt("scene");

                    AccessibilityGuideManager.startGuide(PermissionsApplication.getAppContext(), scene, "", extraData, new ActionResultCallback(listener));
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
