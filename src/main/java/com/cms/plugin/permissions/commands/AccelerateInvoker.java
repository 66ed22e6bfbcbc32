/*
 * Command invoker that hands its whole argument array to the accelerate dialog helper and returns
 * whatever createAccelerateDialog produces.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.accelerate.AccelerateDialogHelper;

final class AccelerateInvoker extends SimpleCommandInvoker {
    AccelerateInvoker() {
    }

    @Override // com.alterel.security_cn.cluster.spec.SimpleCommandInvoker
    public final Object invoke(Object... params) {
        return AccelerateDialogHelper.createAccelerateDialog(params);
    }
}
