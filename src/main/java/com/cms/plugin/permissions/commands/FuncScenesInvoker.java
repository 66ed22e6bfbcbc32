/*
 * Starts the accessibility jump scene, passing the caller's argument array through unchanged so
 * that the scene decides what each index means.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.AccessibilityJumpScene;

final class FuncScenesInvoker extends SimpleCommandInvoker {
    FuncScenesInvoker() {
    }

    @Override // com.alterel.security_cn.cluster.spec.SimpleCommandInvoker
    public final void invokeEmptyReturn(Object... params) {
        AccessibilityJumpScene.launch(params);
    }
}
