// Stand-in for the host framework that loads the plug-in (the real host is not to be had).
package com.alterel.security_cn.cluster.spec;

import android.util.SparseArray;

/** Holds the plug-in's command table and hands a command's arguments to its invoker. */
public abstract class BaseCommander {
    private SparseArray commands;

    protected abstract SparseArray buildFancyCommands();

    /** Runs command number {@code command}; an unknown number throws NoSuchMethodException. */
    public Object invoke(int command, Object... args) throws NoSuchMethodException {
        if (commands == null) {
            commands = buildFancyCommands();
        }
        SimpleCommandInvoker invoker = (SimpleCommandInvoker) commands.get(command);
        if (invoker == null) {
            throw new NoSuchMethodException("no command " + command);
        }
        return invoker.invoke(args);
    }
}
